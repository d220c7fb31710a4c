package com.sap.commoncryptolib.provider;

public final class KeyFactoryEC extends KeyFactoryGeneric {
    public KeyFactoryEC() {
        super("EC");
    }
}
