package com.sap.commoncryptolib.provider;

public final class HMacMD5 extends HMacGeneric {
    public HMacMD5() {
        super(CCLAlgParamHash.MD5);
    }
}
