/*
 * RSA with SHA-384; the library name is "SHA384withRSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA384withRSA extends SignatureGeneric {
}
