/*
 * RSA signatures over SHA-512, named "SHA512withRSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA512withRSA extends SignatureGeneric {
}
