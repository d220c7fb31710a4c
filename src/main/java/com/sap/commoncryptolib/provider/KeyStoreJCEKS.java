/*
 * JCEKS key store; the library opens a store of type "JCEKS".
 */
package com.sap.commoncryptolib.provider;

public final class KeyStoreJCEKS extends KeyStoreGeneric {
}
