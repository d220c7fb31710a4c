/*
 * The modulus and exponent are read from the library on each call, through cclkey.
 */
package com.sap.commoncryptolib.provider;

import java.math.*;
import java.security.interfaces.*;

// An RSA public key of the library.
final class PublicKeyRSA extends PublicKeyGeneric implements RSAPublicKey {

    PublicKeyRSA(CCLPublicKey key) {
        // The stored encoding is the library's "encoded.keyinfo" property, not the bytes passed to
        // create.
        super(key, "RSA", "X.509", key.getBinaryProperty("encoded.keyinfo"));
    }

    public BigInteger getModulus() {
        return cclkey.getBigIntegerProperty("rsa.modulus");
    }

    public BigInteger getPublicExponent() {
        return cclkey.getBigIntegerProperty("rsa.public.exponent");
    }
}
