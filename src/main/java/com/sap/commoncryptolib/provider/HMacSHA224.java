package com.sap.commoncryptolib.provider;

public final class HMacSHA224 extends HMacGeneric {
    public HMacSHA224() {
        super(CCLAlgParamHash.SHA224);
    }
}
