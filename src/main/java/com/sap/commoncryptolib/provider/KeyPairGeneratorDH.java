/*
 * DH key pairs, generated under the library name "DH".
 */
package com.sap.commoncryptolib.provider;

public final class KeyPairGeneratorDH extends KeyPairGeneratorGeneric {
}
