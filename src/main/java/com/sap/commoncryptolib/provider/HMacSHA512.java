package com.sap.commoncryptolib.provider;

public final class HMacSHA512 extends HMacGeneric {
    public HMacSHA512() {
        super(CCLAlgParamHash.SHA512);
    }
}
