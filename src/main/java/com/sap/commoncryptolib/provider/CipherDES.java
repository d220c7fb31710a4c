/*
 * DES cipher; "CipherDES" after its prefix gives "DES", with block size 8.
 */
package com.sap.commoncryptolib.provider;

public final class CipherDES extends CipherGeneric {
}
