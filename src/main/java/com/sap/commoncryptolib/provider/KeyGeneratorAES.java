package com.sap.commoncryptolib.provider;

public final class KeyGeneratorAES extends KeyGeneratorGeneric {
    public KeyGeneratorAES() {
        super("AES");
    }
}
