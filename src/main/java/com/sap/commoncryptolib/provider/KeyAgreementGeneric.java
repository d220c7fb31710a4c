package com.sap.commoncryptolib.provider;

import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key agreement in the library; the secret is made when the peer key is given.
 */
abstract class KeyAgreementGeneric extends KeyAgreementSpi {

    private final String alg;
    private Object ctx;
    private byte[] secret;

    KeyAgreementGeneric(String alg) {
        this.alg = alg;
    }

    protected void engineInit(Key key, SecureRandom random) {
        engineInit(key, null, random);
    }

    protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random) {
        ctx = CCL.init("KeyAgreement", alg, 0, key, params);
    }

    protected Key engineDoPhase(Key key, boolean lastPhase) {
        secret = CCL.agree(ctx, key);
        return null;
    }

    protected byte[] engineGenerateSecret() {
        return secret;
    }

    protected int engineGenerateSecret(byte[] sharedSecret, int offset) {
        System.arraycopy(secret, 0, sharedSecret, offset, secret.length);
        return secret.length;
    }

    protected SecretKey engineGenerateSecret(String algorithm) {
        return new SecretKeySpec(secret, algorithm);
    }
}
