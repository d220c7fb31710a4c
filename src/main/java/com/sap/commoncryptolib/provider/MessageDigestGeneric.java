package com.sap.commoncryptolib.provider;

import java.security.MessageDigestSpi;

/**
 * Message digest over the library; the context is made anew on reset.
 */
abstract class MessageDigestGeneric extends MessageDigestSpi {

    private final String alg;
    private Object ctx;

    MessageDigestGeneric(String alg) {
        this.alg = alg;
        engineReset();
    }

    protected int engineGetDigestLength() {
        return CCL.outputSize(ctx, 0);
    }

    protected void engineUpdate(byte input) {
        engineUpdate(new byte[] { input }, 0, 1);
    }

    protected void engineUpdate(byte[] input, int offset, int len) {
        CCL.update(ctx, input, offset, len);
    }

    protected byte[] engineDigest() {
        return CCL.doFinal(ctx, null, 0, 0);
    }

    protected void engineReset() {
        ctx = CCL.init("MessageDigest", alg, 0, null, null);
    }
}
