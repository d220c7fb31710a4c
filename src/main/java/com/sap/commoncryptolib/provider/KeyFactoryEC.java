/*
 * EC key factory; the public keys it makes are PublicKeyEC.
 */
package com.sap.commoncryptolib.provider;

public final class KeyFactoryEC extends KeyFactoryGeneric {
}
