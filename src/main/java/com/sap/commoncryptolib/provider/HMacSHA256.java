package com.sap.commoncryptolib.provider;

public final class HMacSHA256 extends HMacGeneric {
    public HMacSHA256() {
        super(CCLAlgParamHash.SHA256);
    }
}
