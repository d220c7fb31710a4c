/*
 * Builds a TLS RSA premaster secret key: it takes the spec's encoded secret, or 48 bytes drawn
 * from the inherited random when the spec has none, then writes the spec's major and minor version
 * into the first two bytes.
 */
package com.sap.commoncryptolib.provider;

import javax.crypto.*;
import javax.crypto.spec.*;
import sun.security.internal.spec.*;

// RSA premaster secret: the given or 46 random bytes after the version.
public final class TlsRsaPremasterSecretKeyGenerator extends TlsKeyGeneratorGeneric {

    protected SecretKey engineGenerateKey() {
        TlsRsaPremasterSecretParameterSpec s = (TlsRsaPremasterSecretParameterSpec) spec;
        byte[] secret = s.getEncodedSecret();
        if (null == secret) {
            secret = new byte[48];
            random.nextBytes(secret);
        }
        // For version 3.3 the key starts with bytes 3 and 3; a given secret has its own first two
        // bytes replaced the same way.
        secret[0] = (byte) s.getMajorVersion();
        secret[1] = (byte) s.getMinorVersion();
        return new SecretKeySpec(secret, "TlsRsaPremasterSecret");
    }
}
