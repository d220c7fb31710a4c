/*
 * RSA signatures over SHA-224, under the name "SHA224withRSA".
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA224withRSA extends SignatureGeneric {
}
