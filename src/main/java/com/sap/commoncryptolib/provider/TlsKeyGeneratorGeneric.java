/*
 * Subclasses read the spec stored by the one engineInit that works, then call prf, which runs
 * pHash once or twice over SAPJCE HMAC objects. concat builds the label-plus-seed inputs. Any
 * failure inside those JCA calls comes out as ProviderException.
 */
package com.sap.commoncryptolib.provider;

import java.security.*;
import java.security.spec.*;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.*;

// TLS generators over the JDK's specs; the PRF uses SAPJCE's HMACs (MD5 and SHA-1 before TLS 1.2).
abstract class TlsKeyGeneratorGeneric extends KeyGeneratorSpi {

    AlgorithmParameterSpec spec;
    SecureRandom random;

    protected void engineInit(SecureRandom r) {
        // Neither a random source alone nor a key size can set the generator up, since both paths
        // end here.
        throw new InvalidParameterException();
    }

    protected void engineInit(int keysize, SecureRandom r) {
        engineInit(r);
    }

    protected void engineInit(AlgorithmParameterSpec params, SecureRandom r) {
        spec = params;
        random = r;
    }

    /**
     * {1, 2} and {3} give {1, 2, 3}.
     */
    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static byte[] prf(byte[] secret, String label, byte[] seed, String hash, int len) {
        byte[] labelSeed = concat(label.getBytes(), seed);
        if (null == hash || "NONE".equals(hash)) {
            // Rounding up makes the halves share a middle byte on odd lengths: 48 bytes split as
            // [0, 24) and [24, 48), and 47 as [0, 24) and [23, 47).
            int half = (secret.length + 1) / 2;
            byte[] out = pHash("MD5", Arrays.copyOf(secret, half), labelSeed, len);
            byte[] sha = pHash("SHA1", Arrays.copyOfRange(secret, secret.length - half, secret.length), labelSeed, len);
            for (int i = 0; i < len; i++) {
                // Both streams are len bytes long, so the XOR covers the whole output.
                out[i] ^= sha[i];
            }
            return out;
        }
        // Hyphens are dropped, so "SHA-256" gives the MAC "HmacSHA256".
        return pHash(hash.replace("-", ""), secret, labelSeed, len);
    }

    private static byte[] pHash(String hash, byte[] secret, byte[] seed, int len) {
        try {
            Mac mac = Mac.getInstance("Hmac" + hash, SAPJCE.getInstance());
            mac.init(new SecretKeySpec(secret, mac.getAlgorithm()));
            byte[] out = new byte[len];
            byte[] a = seed;
            // off grows by the MAC length, because a holds a MAC output after the first pass;
            // SHA-256 with len 104 fills blocks at 0, 32, 64 and 96, and the last copies 8 bytes.
            for (int off = 0; off < len; off += a.length) {
                // Mac.doFinal resets the MAC, so a chains as HMAC(a) and block is a fresh HMAC
                // over a followed by seed.
                a = mac.doFinal(a);
                mac.update(a);
                byte[] block = mac.doFinal(seed);
                System.arraycopy(block, 0, out, off, Math.min(block.length, len - off));
            }
            return out;
        } catch (GeneralSecurityException e) {
            throw new ProviderException(e);
        }
    }
}
