/*
 * HMAC over MD5; the library MAC is opened as "HmacMD5".
 */
package com.sap.commoncryptolib.provider;

public final class HMacMD5 extends HMacGeneric {
}
