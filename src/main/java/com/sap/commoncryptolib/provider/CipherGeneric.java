/*
 * engineInit builds one library context from the transformation and key, and every later call
 * works on that context. Only the setters and engineGetBlockSize work without it. update and
 * doFinal return fresh arrays from the library, and the overloads that take an output array copy
 * those arrays over. Wrap and unwrap are single doFinal calls.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import javax.crypto.*;
import javax.crypto.spec.*;

// Cipher of the library, named after "Cipher", in the mode and padding the caller names; keys are
// wrapped as their encoding.
abstract class CipherGeneric extends CipherSpi {

    /**
     * The simple class name after its 6-letter prefix, so "CipherDESede" gives "DESede";
     * CipherAsym overwrites it.
     */
    String alg = getClass().getSimpleName().substring(6);
    /**
     * Stays null unless engineSetMode runs; while null, the transformation is alg alone and
     * padding is not used.
     */
    private String mode = null;
    private String padding;
    /**
     * The opaque library context from the latest engineInit; each init replaces it.
     */
    private Object ctx;

    protected void engineSetMode(String m) {
        mode = m;
    }

    protected void engineSetPadding(String p) {
        padding = p;
    }

    protected int engineGetBlockSize() {
        // AES gives 16 bytes, RSA gives 0 as a non-block cipher, and every other name, DES or
        // DESede, gives 8.
        return "AES".equals(alg) ? 16 : "RSA".equals(alg) ? 0 : 8;
    }

    protected int engineGetOutputSize(int inputLen) {
        return CCL.outputSize(ctx, inputLen);
    }

    protected byte[] engineGetIV() {
        // Both the IV and the parameters are read from the live context; called before any init,
        // they pass a null ctx.
        return (byte[]) CCL.convert(alg, ctx, byte[].class);
    }

    protected AlgorithmParameters engineGetParameters() {
        return (AlgorithmParameters) CCL.convert(alg, ctx, AlgorithmParameters.class);
    }

    protected void engineInit(int opmode, Key key, SecureRandom random) {
        engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
    }

    // WRAP_MODE and UNWRAP_MODE run as ENCRYPT_MODE and DECRYPT_MODE
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) {
        // AES with mode "CBC" and padding "PKCS5Padding" gives "AES/CBC/PKCS5Padding".
        String transformation = null == mode ? alg : alg + "/" + mode + "/" + padding;
        // The Cipher constants run from 1 to 4: ENCRYPT 1 and DECRYPT 2 pass as they are, WRAP 3
        // becomes 1 and UNWRAP 4 becomes 2.
        ctx = CCL.init("Cipher", transformation, Cipher.WRAP_MODE > opmode ? opmode : opmode - 2, key, params);
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        // Only the mode picks the spec class, compared ignoring case: "gcm" asks for a
        // GCMParameterSpec, and any other mode, or none, asks for an IvParameterSpec. A null
        // params object starts the cipher with no spec.
        Class<? extends AlgorithmParameterSpec> spec = "GCM".equalsIgnoreCase(mode) ? GCMParameterSpec.class : IvParameterSpec.class;
        try {
            engineInit(opmode, key, null == params ? null : params.getParameterSpec(spec), random);
        } catch (InvalidParameterSpecException e) {
            throw new InvalidAlgorithmParameterException(e);
        }
    }

    protected void engineUpdateAAD(byte[] src, int offset, int len) {
        CCL.updateAAD(ctx, src, offset, len);
    }

    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        return CCL.update(ctx, input, inputOffset, inputLen);
    }

    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        return copy(engineUpdate(input, inputOffset, inputLen), output, outputOffset);
    }

    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
        return CCL.doFinal(ctx, input, inputOffset, inputLen);
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        return copy(engineDoFinal(input, inputOffset, inputLen), output, outputOffset);
    }

    /**
     * Copies the library's result into output at outputOffset and returns its length. output must
     * have room for all of it, or System.arraycopy throws IndexOutOfBoundsException.
     */
    private static int copy(byte[] result, byte[] output, int outputOffset) {
        System.arraycopy(result, 0, output, outputOffset, result.length);
        return result.length;
    }

    protected byte[] engineWrap(Key key) {
        // The key's whole encoding is encrypted in one doFinal, on a context started in WRAP_MODE,
        // which ran as encrypt.
        byte[] encoded = key.getEncoded();
        return engineDoFinal(encoded, 0, encoded.length);
    }

    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) {
        // The decrypted bytes always come back as a SecretKeySpec named wrappedKeyAlgorithm.
        return new SecretKeySpec(engineDoFinal(wrappedKey, 0, wrappedKey.length), wrappedKeyAlgorithm);
    }
}
