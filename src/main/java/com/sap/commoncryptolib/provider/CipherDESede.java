package com.sap.commoncryptolib.provider;

public final class CipherDESede extends CipherGeneric {
    public CipherDESede() {
        super("DESede", 8);
    }
}
