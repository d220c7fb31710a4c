/*
 * SHA256withRSA signatures, with the name taken from the class.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA256withRSA extends SignatureGeneric {
}
