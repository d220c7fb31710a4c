/*
 * SHA-1 digest, opened in the library as "SHA1".
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA1 extends MessageDigestGeneric {
}
