/*
 * Each getter sends the stored encoding to the library and reads a named property, so nothing is
 * cached.
 */
package com.sap.commoncryptolib.provider;

import java.math.*;
import java.security.interfaces.*;

// An RSA private key of the library; JSSE takes the key size from its modulus.
final class PrivateKeyRSA extends PrivateKeyGeneric implements RSAPrivateKey {

    PrivateKeyRSA(byte[] encoded) {
        super("RSA", encoded);
    }

    public BigInteger getModulus() {
        // BigInteger reads the returned bytes as big-endian two's complement.
        return new BigInteger(CCL.getKeyProperty(encoded, "rsa.modulus"));
    }

    public BigInteger getPrivateExponent() {
        return new BigInteger(CCL.getKeyProperty(encoded, "rsa.private.exponent"));
    }
}
