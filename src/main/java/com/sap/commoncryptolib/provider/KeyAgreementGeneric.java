/*
 * engineInit opens a context with the local key, and each doPhase computes a complete secret from
 * the peer key. The generate methods hand out the last secret made. Only one phase is modelled:
 * lastPhase is not read and no intermediate key is returned.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import javax.crypto.*;
import javax.crypto.spec.*;

// Key agreement of the library, named after "KeyAgreement"; the secret is made in doPhase.
abstract class KeyAgreementGeneric extends KeyAgreementSpi {

    /**
     * "KeyAgreementECDH" after its 12-character prefix gives "ECDH".
     */
    private final String alg = getClass().getSimpleName().substring(12);
    private Object ctx;
    private byte[] secret;

    protected void engineInit(Key key, SecureRandom random) {
        engineInit(key, null, random);
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random) {
        ctx = CCL.init("KeyAgreement", alg, 0, key, params);
    }

    protected Key engineDoPhase(Key key, boolean lastPhase) {
        // A later doPhase replaces the secret; a call before engineInit passes a null context.
        secret = CCL.agree(ctx, key);
        return null;
    }

    protected byte[] engineGenerateSecret() {
        // Returns the stored array itself, the same one on every call until the next doPhase; it
        // is null before any doPhase.
        return secret;
    }

    protected int engineGenerateSecret(byte[] sharedSecret, int offset) {
        // sharedSecret needs secret.length bytes free from offset, or System.arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(secret, 0, sharedSecret, offset, secret.length);
        return secret.length;
    }

    protected SecretKey engineGenerateSecret(String algorithm) {
        return new SecretKeySpec(secret, algorithm);
    }
}
