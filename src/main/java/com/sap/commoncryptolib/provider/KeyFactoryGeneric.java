/*
 * Specs go to the library and come back as encodings, which the create helpers wrap in the key
 * class for alg. Key specs come the other way, straight from the library. engineTranslateKey
 * reuses the spec path through the key's encoding.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;

// Keys from specs and back in the library, named after "KeyFactory"; other keys go by their encoding.
abstract class KeyFactoryGeneric extends KeyFactorySpi {

    /**
     * "KeyFactoryRSA" after its 10-character prefix gives "RSA".
     */
    private final String alg = getClass().getSimpleName().substring(10);

    protected PublicKey engineGeneratePublic(KeySpec keySpec) {
        // The PublicKey.class target asks for an encoding, which arrives as byte[].
        return PublicKeyGeneric.create(alg, (byte[]) CCL.convert(alg, keySpec, PublicKey.class));
    }

    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) {
        return PrivateKeyGeneric.create(alg, (byte[]) CCL.convert(alg, keySpec, PrivateKey.class));
    }

    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) {
        return keySpec.cast(CCL.convert(alg, key, keySpec));
    }

    protected Key engineTranslateKey(Key key) {
        // Every key that is not a PublicKey, secret keys included, is read as PKCS#8.
        return key instanceof PublicKey ? engineGeneratePublic(new X509EncodedKeySpec(key.getEncoded()))
                : engineGeneratePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
    }
}
