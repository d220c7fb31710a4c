/*
 * Triple DES keys; the library name and the key's algorithm are both "DESEDE".
 */
package com.sap.commoncryptolib.provider;

public final class KeyGeneratorDESEDE extends KeyGeneratorGeneric {
}
