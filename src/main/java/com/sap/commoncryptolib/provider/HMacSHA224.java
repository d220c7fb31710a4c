/*
 * HMAC-SHA224; the generic class opens the library MAC "HmacSHA224".
 */
package com.sap.commoncryptolib.provider;

public final class HMacSHA224 extends HMacGeneric {
}
