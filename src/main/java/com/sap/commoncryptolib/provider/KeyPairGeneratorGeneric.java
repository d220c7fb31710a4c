/*
 * initialize records either a size or a spec. generateKeyPair hands both to the library and wraps
 * the two encodings it returns with the key create helpers.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;

// Key pairs of the library by size or parameters, named after "KeyPairGenerator".
abstract class KeyPairGeneratorGeneric extends KeyPairGeneratorSpi {

    /**
     * "KeyPairGeneratorEC" after its 16-character prefix gives "EC".
     */
    private final String alg = getClass().getSimpleName().substring(16);
    private int keySize = 0;
    private AlgorithmParameterSpec params = null;

    public void initialize(int size, SecureRandom random) {
        keySize = size;
        // A size drops any earlier spec, while a spec keeps the earlier size.
        params = null;
    }

    // the library checks the parameters
    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
        // If init throws, params keeps its earlier value, because the assignment comes after.
        CCL.init("KeyPairGenerator", alg, 0, null, spec);
        params = spec;
    }

    public KeyPair generateKeyPair() {
        byte[][] keys = CCL.generateKeyPair(alg, params, keySize);
        // Index 0 holds the public key encoding and index 1 the private one.
        return new KeyPair(PublicKeyGeneric.create(alg, keys[0]), PrivateKeyGeneric.create(alg, keys[1]));
    }
}
