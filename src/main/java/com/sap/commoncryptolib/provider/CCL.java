/*
 * Static native entry points with no Java state, called by every provider class in the package.
 * init hands back an opaque context that callers pass on to update, updateAAD, doFinal, verify,
 * agree and outputSize.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;

// JNI binding of libsapcrypto; the JCA exceptions of the library pass through.
final class CCL {

    static native int initialize(String libPath, boolean fips);

    static native String getProperties(String name);

    /**
     * Callers pass 0 as mode where no direction applies, and a Cipher mode constant for ciphers
     * and signatures.
     */
    static native Object init(String type, String alg, int mode, Key key, AlgorithmParameterSpec params);

    static native byte[] update(Object ctx, byte[] in, int off, int len);

    static native void updateAAD(Object ctx, byte[] in, int off, int len);

    static native byte[] doFinal(Object ctx, byte[] in, int off, int len);

    static native boolean verify(Object ctx, byte[] sig);

    static native byte[] agree(Object ctx, Key peer);

    static native int outputSize(Object ctx, int len);

    static native byte[][] generateKeyPair(String alg, AlgorithmParameterSpec params, int bits);

    static native byte[] generateParameters(String alg, int bits);

    static native byte[] getKeyProperty(byte[] encodedKey, String name);

    /**
     * The target class selects the output: callers ask for byte[] encodings, String text, specs,
     * AlgorithmParameters, or PublicKey.class and PrivateKey.class for key encodings.
     */
    static native Object convert(String alg, Object in, Class<?> to);

    /**
     * KeyStoreGeneric passes a null ks with a store type to create a store, then passes the
     * returned handle with an operation name.
     */
    static native Object keyStore(Object ks, String op, String alias, Object... args);
}
