/*
 * engineInit opens the MAC context that updates feed and engineDoFinal ends. The length query uses
 * a separate throwaway digest context instead.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import javax.crypto.*;

// HMAC over the library; the hash is the class name after "HMac".
abstract class HMacGeneric extends MacSpi {

    /**
     * "HMacSHA256" minus its 4-letter prefix gives "SHA256", so the library MAC becomes
     * "HmacSHA256".
     */
    private final String hash = getClass().getSimpleName().substring(4);
    private Object ctx = null;

    // the hash length, known before init
    protected int engineGetMacLength() {
        // Each call opens a new digest context and asks its output size for 0 more input bytes.
        return CCL.outputSize(CCL.init("MessageDigest", hash, 0, null, null), 0);
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params) {
        ctx = CCL.init("Mac", "Hmac" + hash, 0, key, params);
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

    // finishing the MAC resets it
    protected void engineReset() {
        // Before init there is no context and reset does nothing; after init, the finished MAC is
        // discarded.
        if (null != ctx) {
            CCL.doFinal(ctx, null, 0, 0);
        }
    }
}
