package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA512 extends MessageDigestGeneric {
    public MessageDigestSHA512() {
        super(CCLAlgParamHash.SHA512);
    }
}
