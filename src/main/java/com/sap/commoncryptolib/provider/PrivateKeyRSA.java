package com.sap.commoncryptolib.provider;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;

/**
 * An RSA private key of the library; JSSE takes the key size from its modulus.
 */
final class PrivateKeyRSA extends PrivateKeyGeneric implements RSAPrivateKey {

    private static final long serialVersionUID = 1L;

    PrivateKeyRSA(byte[] encoded) {
        super("RSA", encoded);
    }

    public BigInteger getModulus() {
        return new BigInteger(CCL.getKeyProperty(encoded, "rsa.modulus"));
    }

    public BigInteger getPrivateExponent() {
        return new BigInteger(CCL.getKeyProperty(encoded, "rsa.private.exponent"));
    }
}
