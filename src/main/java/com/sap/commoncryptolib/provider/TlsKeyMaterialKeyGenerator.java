/*
 * One PRF run with the "key expansion" label, seeded with the server random and then the client
 * random, yields twice the per-side length. The parts are cut from it in TLS order.
 */
package com.sap.commoncryptolib.provider;

import javax.crypto.SecretKey;
import javax.crypto.spec.*;
import sun.security.internal.spec.*;

// Key material: MAC keys, cipher keys and IVs cut from the key block; a part of length 0 is null.
public final class TlsKeyMaterialKeyGenerator extends TlsKeyGeneratorGeneric {

    private static SecretKey key(byte[] b, int off, int len, String alg) {
        return 0 == len ? null : new SecretKeySpec(b, off, len, alg);
    }

    private static IvParameterSpec iv(byte[] b, int off, int len) {
        return 0 == len ? null : new IvParameterSpec(b, off, len);
    }

    protected SecretKey engineGenerateKey() {
        TlsKeyMaterialParameterSpec s = (TlsKeyMaterialParameterSpec) spec;
        int mac = s.getMacKeyLength();
        int key = s.getCipherKeyLength();
        int iv = s.getIvLength();
        String c = s.getCipherAlgorithm();
        // The length doubles the per-side sum: a MAC of 32, a key of 16 and an IV of 4 ask for 104
        // bytes.
        byte[] b = prf(s.getMasterSecret().getEncoded(), "key expansion", concat(s.getServerRandom(), s.getClientRandom()),
                s.getPRFHashAlg(), 2 * (mac + key + iv));
        // With those lengths: client MAC [0, 32), server MAC [32, 64), client key [64, 80), server
        // key [80, 96), client IV [96, 100), server IV [100, 104). The spec takes them as client
        // MAC, server MAC, client key, client IV, server key, server IV.
        return new TlsKeyMaterialSpec(key(b, 0, mac, "Mac"), key(b, mac, mac, "Mac"), key(b, 2 * mac, key, c),
                iv(b, 2 * (mac + key), iv), key(b, 2 * mac + key, key, c), iv(b, 2 * (mac + key) + iv, iv));
    }
}
