/*
 * Returns the inherited prf helper's output for the spec's secret, label, seed, hash name and
 * output length as a key named TlsPrf.
 */
package com.sap.commoncryptolib.provider;

import javax.crypto.*;
import javax.crypto.spec.*;
import sun.security.internal.spec.*;

public final class TlsPrfKeyGenerator extends TlsKeyGeneratorGeneric {

    protected SecretKey engineGenerateKey() {
        TlsPrfParameterSpec s = (TlsPrfParameterSpec) spec;
        return new SecretKeySpec(prf(s.getSecret().getEncoded(), s.getLabel(), s.getSeed(), s.getPRFHashAlg(), s.getOutputLength()), "TlsPrf");
    }
}
