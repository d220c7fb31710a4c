/*
 * Both init paths store whatever CCL.convert returns as bytes for alg. Every read turns those
 * bytes into the requested form with the same convert call, and only the target class changes.
 * Reads need a prior init, since encoded starts as null.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;

// Parameters held in their encoding; the library converts them from and to specs.
abstract class AlgorithmParametersGeneric extends AlgorithmParametersSpi {

    private final String alg;
    private byte[] encoded;

    AlgorithmParametersGeneric(String alg) {
        this.alg = alg;
    }

    protected void engineInit(AlgorithmParameterSpec paramSpec) {
        encoded = (byte[]) CCL.convert(alg, paramSpec, byte[].class);
    }

    protected void engineInit(byte[] params) {
        encoded = (byte[]) CCL.convert(alg, params, byte[].class);
    }

    /**
     * The format name is ignored; every format is taken as the one default encoding.
     */
    protected void engineInit(byte[] params, String format) {
        engineInit(params);
    }

    protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpec) {
        return paramSpec.cast(CCL.convert(alg, encoded, paramSpec));
    }

    /**
     * A copy, so callers cannot change the stored bytes.
     */
    protected byte[] engineGetEncoded() {
        return encoded.clone();
    }

    protected byte[] engineGetEncoded(String format) {
        return engineGetEncoded();
    }

    protected String engineToString() {
        return (String) CCL.convert(alg, encoded, String.class);
    }
}
