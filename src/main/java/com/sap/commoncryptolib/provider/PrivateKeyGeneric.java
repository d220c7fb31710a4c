/*
 * create picks the key class by algorithm name. Keys keep the array they are given, and only
 * getEncoded hands out a copy.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;

// A private key of the library, held as its PKCS#8 encoding.
class PrivateKeyGeneric implements PrivateKey {

    private final String algorithm;
    /**
     * Package-visible so that PrivateKeyRSA can pass it to the library for property reads.
     */
    final byte[] encoded;

    PrivateKeyGeneric(String algorithm, byte[] encoded) {
        this.algorithm = algorithm;
        this.encoded = encoded;
    }

    static PrivateKey create(String algorithm, byte[] encoded) {
        // Only exactly "RSA" gets the RSAPrivateKey form; "EC", "DH" and all other names stay
        // generic.
        return "RSA".equals(algorithm) ? new PrivateKeyRSA(encoded) : new PrivateKeyGeneric(algorithm, encoded);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
