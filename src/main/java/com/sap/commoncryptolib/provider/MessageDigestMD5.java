/*
 * MD5 digest; each instance opens a library context named "MD5".
 */
package com.sap.commoncryptolib.provider;

public final class MessageDigestMD5 extends MessageDigestGeneric {
}
