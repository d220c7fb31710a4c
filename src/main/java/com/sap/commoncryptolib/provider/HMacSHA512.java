/*
 * HMAC-SHA512; its length comes from an "SHA512" digest context.
 */
package com.sap.commoncryptolib.provider;

public final class HMacSHA512 extends HMacGeneric {
}
