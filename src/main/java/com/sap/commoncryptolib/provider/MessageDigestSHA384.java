/*
 * SHA-384 digest; the generic code opens "SHA384" contexts.
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA384 extends MessageDigestGeneric {
}
