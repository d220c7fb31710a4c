package com.sap.commoncryptolib.provider;

public final class HMacSHA1 extends HMacGeneric {
    public HMacSHA1() {
        super(CCLAlgParamHash.SHA1);
    }
}
