package com.sap.commoncryptolib.provider;

import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Keys from key specs and back through the library; other keys are taken through their encodings.
 */
abstract class KeyFactoryGeneric extends KeyFactorySpi {

    private final String alg;

    KeyFactoryGeneric(String alg) {
        this.alg = alg;
    }

    protected PublicKey engineGeneratePublic(KeySpec keySpec) {
        return PublicKeyGeneric.create(alg, (byte[]) CCL.convert(alg, keySpec, PublicKey.class));
    }

    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) {
        return PrivateKeyGeneric.create(alg, (byte[]) CCL.convert(alg, keySpec, PrivateKey.class));
    }

    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) {
        return keySpec.cast(CCL.convert(alg, key, keySpec));
    }

    protected Key engineTranslateKey(Key key) {
        return key instanceof PublicKey ? engineGeneratePublic(new X509EncodedKeySpec(key.getEncoded()))
                : engineGeneratePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
    }
}
