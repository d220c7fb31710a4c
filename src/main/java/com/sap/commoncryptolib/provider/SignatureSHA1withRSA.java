/*
 * SHA1withRSA signatures; a library context is opened at each init.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureSHA1withRSA extends SignatureGeneric {
}
