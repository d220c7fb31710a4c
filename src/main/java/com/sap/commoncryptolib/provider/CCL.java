package com.sap.commoncryptolib.provider;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * JNI binding of the native library libsapcrypto. JCA exceptions of the library pass through.
 */
final class CCL {

    static native int initialize(String libPath, boolean fips);

    static native String getProperties(String name);

    // type is MessageDigest, Mac, Cipher, Signature, KeyAgreement or SecureRandom; returns the context
    static native Object init(String type, String alg, int mode, Key key, AlgorithmParameterSpec params);

    static native byte[] update(Object ctx, byte[] in, int off, int len);

    static native void updateAAD(Object ctx, byte[] in, int off, int len);

    static native byte[] doFinal(Object ctx, byte[] in, int off, int len);

    static native boolean verify(Object ctx, byte[] sig);

    static native byte[] agree(Object ctx, Key peer);

    static native int outputSize(Object ctx, int len);

    // returns the X.509 and the PKCS#8 encoding
    static native byte[][] generateKeyPair(String alg, AlgorithmParameterSpec params, int bits);

    static native byte[] generateParameters(String alg, int bits);

    static native byte[] getKeyProperty(byte[] encodedKey, String name);

    // key spec to encoded key, key to key spec, parameters between spec and encoding
    static native Object convert(String alg, Object in, Class<?> to);

    static native Object keyStore(Object ks, String op, String alias, Object... args);
}
