package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA1 extends MessageDigestGeneric {
    public MessageDigestSHA1() {
        super(CCLAlgParamHash.SHA1);
    }
}
