/*
 * init opens the library context from the stored mode, key and params. update feeds that context,
 * engineSign finishes it and engineVerify checks a signature against it. The last mode and key are
 * kept so that engineSetParameter can open a fresh context with the same key. Only parameters
 * given as specs are accepted.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import javax.crypto.*;

// Signature of the library, named after "Signature" with "_" for "-"; new parameters restart it.
abstract class SignatureGeneric extends SignatureSpi {

    /**
     * "SignatureRSASSA_PSS" after 9 characters gives "RSASSA_PSS" and then "RSASSA-PSS";
     * "SignatureSHA256withRSA" gives "SHA256withRSA".
     */
    private final String alg = getClass().getSimpleName().substring(9).replace('_', '-');
    private Object ctx;
    /**
     * Cipher.ENCRYPT_MODE for signing and DECRYPT_MODE for verifying, so the library sees 1 or 2.
     */
    private int mode;
    private Key key = null;
    private AlgorithmParameterSpec params = null;

    private void init(int opmode, Key k) {
        mode = opmode;
        key = k;
        // params stays in effect across inits until engineSetParameter replaces it.
        ctx = CCL.init("Signature", alg, mode, key, params);
    }

    protected void engineInitSign(PrivateKey privateKey) {
        init(Cipher.ENCRYPT_MODE, privateKey);
    }

    protected void engineInitVerify(PublicKey publicKey) {
        init(Cipher.DECRYPT_MODE, publicKey);
    }

    protected void engineSetParameter(AlgorithmParameterSpec spec) {
        params = spec;
        // Before any init, the spec is only stored and used at the first init; after one, data
        // already fed is lost with the old context.
        if (null != key) {
            init(mode, key);
        }
    }

    protected AlgorithmParameters engineGetParameters() {
        if (null == params) {
            return null;
        }
        try {
            // The spec is wrapped as "PSS" parameters from the provider that SAPJCE.getInstance
            // returns, and checked failures become ProviderException.
            AlgorithmParameters p = AlgorithmParameters.getInstance("PSS", SAPJCE.getInstance());
            p.init(params);
            return p;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }

    protected void engineUpdate(byte b) {
        engineUpdate(new byte[] { b }, 0, 1);
    }

    protected void engineUpdate(byte[] b, int off, int len) {
        CCL.update(ctx, b, off, len);
    }

    protected byte[] engineSign() {
        return CCL.doFinal(ctx, null, 0, 0);
    }

    protected boolean engineVerify(byte[] sigBytes) {
        return CCL.verify(ctx, sigBytes);
    }

    protected void engineSetParameter(String param, Object value) {
        // Named parameters are never accepted; both string forms always throw.
        throw new InvalidParameterException(param);
    }

    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException(param);
    }
}
