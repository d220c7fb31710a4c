/*
 * AES cipher; block size 16, and the library name "AES" comes from the class name.
 */
package com.sap.commoncryptolib.provider;

public final class CipherAES extends CipherGeneric {
}
