/*
 * One library context per instance: seeds go in through update and random bytes come out of
 * doFinal.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;

// The library's AES-256 based random generator.
public final class SecureRandomAES256DRGB extends SecureRandomSpi {

    private final transient Object ctx = CCL.init("SecureRandom", "AES256DRGB", 0, null, null);

    protected void engineSetSeed(byte[] seed) {
        CCL.update(ctx, seed, 0, seed.length);
    }

    protected void engineNextBytes(byte[] bytes) {
        System.arraycopy(engineGenerateSeed(bytes.length), 0, bytes, 0, bytes.length);
    }

    protected byte[] engineGenerateSeed(int numBytes) {
        // doFinal gets no input, and its length argument carries the number of bytes asked for, so
        // nextBytes on a 32-byte array asks for 32.
        return CCL.doFinal(ctx, null, 0, numBytes);
    }
}
