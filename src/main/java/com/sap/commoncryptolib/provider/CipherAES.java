package com.sap.commoncryptolib.provider;

public final class CipherAES extends CipherGeneric {
    public CipherAES() {
        super("AES", 16);
    }
}
