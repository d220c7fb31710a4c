package com.sap.commoncryptolib.provider;

public final class KeyGeneratorDESEDE extends KeyGeneratorGeneric {
    public KeyGeneratorDESEDE() {
        super("DESede");
    }
}
