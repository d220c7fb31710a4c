/*
 * RSA key pairs, wrapped as PublicKeyRSA and PrivateKeyRSA.
 */
package com.sap.commoncryptolib.provider;

public final class KeyPairGeneratorRSA extends KeyPairGeneratorGeneric {
}
