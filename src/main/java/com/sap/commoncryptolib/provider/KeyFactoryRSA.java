/*
 * RSA key factory; its keys come back as PublicKeyRSA and PrivateKeyRSA.
 */
package com.sap.commoncryptolib.provider;

public final class KeyFactoryRSA extends KeyFactoryGeneric {
}
