package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA224 extends MessageDigestGeneric {
    public MessageDigestSHA224() {
        super(CCLAlgParamHash.SHA224);
    }
}
