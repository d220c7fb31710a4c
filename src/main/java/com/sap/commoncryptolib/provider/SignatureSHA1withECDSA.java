/*
 * "SHA1withECDSA" signatures, with parameters set only by spec.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA1withECDSA extends SignatureGeneric {
}
