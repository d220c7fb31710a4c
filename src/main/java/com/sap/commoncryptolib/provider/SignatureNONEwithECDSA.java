/*
 * ECDSA over unhashed data; the library name is "NONEwithECDSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureNONEwithECDSA extends SignatureGeneric {
}
