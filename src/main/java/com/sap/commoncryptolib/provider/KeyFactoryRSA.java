package com.sap.commoncryptolib.provider;

public final class KeyFactoryRSA extends KeyFactoryGeneric {
    public KeyFactoryRSA() {
        super("RSA");
    }
}
