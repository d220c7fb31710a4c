/*
 * HMAC-SHA256; the hash name "SHA256" comes from the class name.
 */
package com.sap.commoncryptolib.provider;

public final class HMacSHA256 extends HMacGeneric {
}
