/*
 * SHA-224 digest; the class name yields the library name "SHA224".
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA224 extends MessageDigestGeneric {
}
