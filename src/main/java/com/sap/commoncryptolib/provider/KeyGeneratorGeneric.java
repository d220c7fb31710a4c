package com.sap.commoncryptolib.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secret keys made by the library; a key size of 0 takes the library's default.
 */
abstract class KeyGeneratorGeneric extends KeyGeneratorSpi {

    private final String alg;
    private int keySize = 0;

    KeyGeneratorGeneric(String alg) {
        this.alg = alg;
    }

    protected void engineInit(SecureRandom random) {
    }

    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException("No parameters are supported");
    }

    protected void engineInit(int size, SecureRandom random) {
        keySize = size;
    }

    protected SecretKey engineGenerateKey() {
        return new SecretKeySpec(CCL.generateParameters(alg, keySize), alg);
    }
}
