/*
 * create wraps the encoding in a CCLPublicKey and chooses the class by algorithm name. Subclasses
 * read key properties through cclkey, while the base class serves the name, format and encoding.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;

// A public key of the library.
class PublicKeyGeneric implements PublicKey {

    /**
     * Transient, so Java serialization leaves it out.
     */
    final transient CCLPublicKey cclkey;
    private final String algorithm;
    private final String format;
    private final byte[] encoded;

    PublicKeyGeneric(CCLPublicKey key, String algorithm, String format, byte[] encoded) {
        this.cclkey = key;
        this.algorithm = algorithm;
        this.format = format;
        this.encoded = encoded;
    }

    static PublicKey create(String algorithm, byte[] encoded) {
        CCLPublicKey key = new CCLPublicKey(encoded);
        // "EC" goes to PublicKeyEC with a null second argument, "RSA" goes to PublicKeyRSA, and
        // every other name gets the generic class in X.509 form.
        return "EC".equals(algorithm) ? new PublicKeyEC(key, null)
                : "RSA".equals(algorithm) ? new PublicKeyRSA(key) : new PublicKeyGeneric(key, algorithm, "X.509", encoded);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getFormat() {
        return format;
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
