package com.sap.commoncryptolib.provider;

import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Key pairs made by the library, by key size or by parameters.
 */
abstract class KeyPairGeneratorGeneric extends KeyPairGeneratorSpi {

    private final String alg;
    private int keySize = 0;
    private AlgorithmParameterSpec params = null;

    KeyPairGeneratorGeneric(String alg) {
        this.alg = alg;
    }

    public void initialize(int size, SecureRandom random) {
        keySize = size;
        params = null;
    }

    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
        params = spec;
    }

    public KeyPair generateKeyPair() {
        byte[][] keys = CCL.generateKeyPair(alg, params, keySize);
        return new KeyPair(PublicKeyGeneric.create(alg, keys[0]), PrivateKeyGeneric.create(alg, keys[1]));
    }
}
