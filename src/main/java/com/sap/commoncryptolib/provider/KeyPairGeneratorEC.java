/*
 * EC key pairs; the public halves come back as PublicKeyEC.
 */
package com.sap.commoncryptolib.provider;

public final class KeyPairGeneratorEC extends KeyPairGeneratorGeneric {
}
