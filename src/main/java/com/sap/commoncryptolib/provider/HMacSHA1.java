/*
 * HMAC with SHA-1, asked of the library as "HmacSHA1".
 */
package com.sap.commoncryptolib.provider;

public final class HMacSHA1 extends HMacGeneric {
}
