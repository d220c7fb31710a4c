/*
 * ECDSA over SHA-384, opened as "SHA384withECDSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA384withECDSA extends SignatureGeneric {
}
