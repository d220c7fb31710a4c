/*
 * DH key agreement; the library algorithm is "DH", from the class name.
 */
package com.sap.commoncryptolib.provider;

public final class KeyAgreementDH extends KeyAgreementGeneric {
}
