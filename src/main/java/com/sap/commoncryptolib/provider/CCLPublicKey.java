/*
 * Every getter asks the library afresh for a named property of the stored encoding; nothing is
 * cached.
 */
package com.sap.commoncryptolib.provider;

import java.math.*;

// A public key of the library as its X.509 encoding; its properties are read through CCL.
final class CCLPublicKey {

    private final byte[] encoded;

    CCLPublicKey(byte[] encoded) {
        this.encoded = encoded;
    }

    byte[] getBinaryProperty(String name) {
        return CCL.getKeyProperty(encoded, name);
    }

    BigInteger getBigIntegerProperty(String name) {
        // The bytes are read as big-endian two's complement, as BigInteger(byte[]) does.
        return new BigInteger(getBinaryProperty(name));
    }

    int getIntProperty(String name) {
        // intValue keeps only the low 32 bits; property bytes 01 00 01 give 65537.
        return getBigIntegerProperty(name).intValue();
    }
}
