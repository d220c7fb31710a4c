/*
 * SHA-512 digest; each instance holds one "SHA512" library context.
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA512 extends MessageDigestGeneric {
}
