package com.sap.commoncryptolib.provider;

public final class HMacSHA384 extends HMacGeneric {
    public HMacSHA384() {
        super(CCLAlgParamHash.SHA384);
    }
}
