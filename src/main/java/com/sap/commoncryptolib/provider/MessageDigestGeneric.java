/*
 * Each instance opens one library digest context when it is built. Updates feed that context,
 * engineDigest finishes it, and engineReset swaps in a new one.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;

// Message digest of the library, of the hash named after "MessageDigest".
abstract class MessageDigestGeneric extends MessageDigestSpi {

    /**
     * "MessageDigestSHA256" after its 13-character prefix gives "SHA256".
     */
    private final String alg = getClass().getSimpleName().substring(13);
    private Object ctx = CCL.init("MessageDigest", alg, 0, null, null);

    protected int engineGetDigestLength() {
        // The length is the context's output size for 0 more bytes.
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
        // A new context replaces the old one, dropping any data fed so far.
        ctx = CCL.init("MessageDigest", alg, 0, null, null);
    }
}
