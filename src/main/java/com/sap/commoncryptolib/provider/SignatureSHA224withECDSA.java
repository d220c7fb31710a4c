/*
 * ECDSA over SHA-224, named "SHA224withECDSA" in the library.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA224withECDSA extends SignatureGeneric {
}
