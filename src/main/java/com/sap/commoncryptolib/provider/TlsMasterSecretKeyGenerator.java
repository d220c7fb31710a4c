/*
 * The premaster secret goes through prf to 48 bytes, with either the session hash or the
 * client-then-server randoms as seed. The result is returned as a key that also carries two
 * version numbers.
 */
package com.sap.commoncryptolib.provider;

import javax.crypto.*;
import javax.crypto.spec.*;
import sun.security.internal.interfaces.*;
import sun.security.internal.spec.*;

// Master secret, with the session hash when one is given; an RSA premaster secret's version is kept.
public final class TlsMasterSecretKeyGenerator extends TlsKeyGeneratorGeneric {

    protected SecretKey engineGenerateKey() {
        TlsMasterSecretParameterSpec s = (TlsMasterSecretParameterSpec) spec;
        byte[] pre = s.getPremasterSecret().getEncoded();
        byte[] hash = s.getExtendedMasterSecretSessionHash();
        // A non-empty session hash selects the extended form, and a hash of length 0 falls back to
        // the random pair.
        byte[] master = 0 < hash.length ? prf(pre, "extended master secret", hash, s.getPRFHashAlg(), 48)
                : prf(pre, "master secret", concat(s.getClientRandom(), s.getServerRandom()), s.getPRFHashAlg(), 48);
        // Only this exact algorithm name counts; any other premaster secret gets -1 for both
        // versions.
        boolean rsa = "TlsRsaPremasterSecret".equals(s.getPremasterSecret().getAlgorithm());
        // & 0xff reads each byte unsigned, so first bytes 0x03, 0x03 give major 3 and minor 3.
        return new MasterSecret(master, rsa ? pre[0] & 0xff : -1, rsa ? pre[1] & 0xff : -1);
    }

    /**
     * A SecretKeySpec under "TlsMasterSecret" that also answers the version queries of
     * TlsMasterSecret.
     */
    private static final class MasterSecret extends SecretKeySpec implements TlsMasterSecret {

        /**
         * Major and minor version from the premaster secret's first two bytes, or -1 for each.
         */
        private final int major;
        private final int minor;

        MasterSecret(byte[] key, int major, int minor) {
            super(key, "TlsMasterSecret");
            this.major = major;
            this.minor = minor;
        }

        public int getMajorVersion() {
            return major;
        }

        public int getMinorVersion() {
            return minor;
        }
    }
}
