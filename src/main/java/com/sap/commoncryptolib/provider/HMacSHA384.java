/*
 * HMAC-SHA384, opened in the library as "HmacSHA384".
 */
package com.sap.commoncryptolib.provider;

public final class HMacSHA384 extends HMacGeneric {
}
