/*
 * RSASSA-PSS signatures; the underscore in the class name becomes a hyphen.
 */
package com.sap.commoncryptolib.provider;

public final class SignatureRSASSA_PSS extends SignatureGeneric {
}
