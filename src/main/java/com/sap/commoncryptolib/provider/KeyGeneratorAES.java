/*
 * AES keys; the class name gives the library name "AES".
 */
package com.sap.commoncryptolib.provider;

public final class KeyGeneratorAES extends KeyGeneratorGeneric {
}
