/*
 * RSA signature without a hash, under the library name "NONEwithRSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureNONEwithRSA extends SignatureGeneric {
}
