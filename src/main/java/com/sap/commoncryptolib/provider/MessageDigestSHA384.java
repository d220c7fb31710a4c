package com.sap.commoncryptolib.provider;

public final class MessageDigestSHA384 extends MessageDigestGeneric {
    public MessageDigestSHA384() {
        super(CCLAlgParamHash.SHA384);
    }
}
