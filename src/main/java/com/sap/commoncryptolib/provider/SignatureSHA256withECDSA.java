/*
 * ECDSA with SHA-256; the library sees "SHA256withECDSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA256withECDSA extends SignatureGeneric {
}
