package com.sap.commoncryptolib.provider;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.MacSpi;

/**
 * HMAC over the library with the given hash.
 */
abstract class HMacGeneric extends MacSpi {

    private final String alg;
    private Object ctx;

    HMacGeneric(String hash) {
        alg = "Hmac" + hash.replace("-", "");
    }

    protected int engineGetMacLength() {
        return CCL.outputSize(ctx, 0);
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params) {
        ctx = CCL.init("Mac", alg, 0, key, params);
    }

    protected void engineUpdate(byte input) {
        engineUpdate(new byte[] { input }, 0, 1);
    }

    protected void engineUpdate(byte[] input, int offset, int len) {
        CCL.update(ctx, input, offset, len);
    }

    protected byte[] engineDoFinal() {
        return CCL.doFinal(ctx, null, 0, 0);
    }

    // finishing the library's MAC resets it
    protected void engineReset() {
        if (null != ctx) {
            CCL.doFinal(ctx, null, 0, 0);
        }
    }
}
