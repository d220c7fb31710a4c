/*
 * ECDH key agreement; the name after "KeyAgreement" is "ECDH".
 */
package com.sap.commoncryptolib.provider;

public final class KeyAgreementECDH extends KeyAgreementGeneric {
}
