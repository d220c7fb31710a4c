/*
 * SHA512withECDSA signatures, with a context for each sign or verify.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA512withECDSA extends SignatureGeneric {
}
