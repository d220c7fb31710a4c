/*
 * PSE key store; the library store type "PSE" comes from the class name.
 */
package com.sap.commoncryptolib.provider;

public final class KeyStorePSE extends KeyStoreGeneric {
}
