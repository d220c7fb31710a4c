/*
 * Only a key size can be set. The key bytes come from the library's parameter generator for alg at
 * that size.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import javax.crypto.*;
import javax.crypto.spec.*;

// Secret keys of the library, named after "KeyGenerator"; key size 0 takes its default.
abstract class KeyGeneratorGeneric extends KeyGeneratorSpi {

    /**
     * "KeyGeneratorAES" gives "AES", which is also the algorithm of every key made.
     */
    private final String alg = getClass().getSimpleName().substring(12);
    private int keySize = 0;

    /**
     * Leaves keySize as it was, and the random source is not used.
     */
    protected void engineInit(SecureRandom random) {
    }

    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException();
    }

    protected void engineInit(int size, SecureRandom random) {
        keySize = size;
    }

    protected SecretKey engineGenerateKey() {
        // If no size was ever set, keySize is still 0 when it is passed on.
        return new SecretKeySpec(CCL.generateParameters(alg, keySize), alg);
    }
}
