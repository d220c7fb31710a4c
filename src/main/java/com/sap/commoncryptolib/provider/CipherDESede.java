/*
 * Triple DES cipher; the class name gives the library name "DESede".
 */
package com.sap.commoncryptolib.provider;

public final class CipherDESede extends CipherGeneric {
}
