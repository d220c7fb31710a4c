/*
 * SHA-256 digest through a library context named "SHA256".
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA256 extends MessageDigestGeneric {
}
