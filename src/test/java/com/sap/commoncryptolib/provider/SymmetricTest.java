package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.junit.BeforeClass;
import org.junit.Test;

// digests, HMACs, random, symmetric ciphers and key generators against the JDK's providers
public class SymmetricTest {

    static final byte[] DATA = "The quick brown fox jumps over the lazy dog!!!!!".getBytes();

    @BeforeClass
    public static void install() {
        Security.insertProviderAt(new SAPJCE(), 1);
    }

    @Test
    public void digestsAndMacsEqualTheJdks() throws Exception {
        for (String h : new String[] { "MD5", "SHA", "SHA-224", "SHA-256", "SHA-384", "SHA-512" }) {
            MessageDigest md = MessageDigest.getInstance(h, "SAPJCE");
            md.update(DATA);
            md.reset();
            md.update(DATA, 0, 5);
            md.update(DATA, 5, DATA.length - 5);
            assertArrayEquals(h, MessageDigest.getInstance(h, "SUN").digest(DATA), md.digest());
            String hmac = "Hmac" + ("SHA".equals(h) ? "SHA1" : h.replace("-", ""));
            SecretKey key = new SecretKeySpec(DATA, 0, 20, hmac);
            Mac mac = Mac.getInstance(hmac, "SAPJCE");
            mac.init(key);
            mac.update(DATA);
            mac.reset();
            mac.update(DATA[0]);
            mac.update(DATA, 1, DATA.length - 1);
            Mac jdk = Mac.getInstance(hmac, "SunJCE");
            jdk.init(key);
            assertArrayEquals(hmac, jdk.doFinal(DATA), mac.doFinal());
            assertEquals(jdk.getMacLength(), mac.getMacLength());
        }
    }

    @Test
    public void randomBytesAndSeedsComeBack() throws Exception {
        SecureRandom r = SecureRandom.getInstance("AES256DRGB", "SAPJCE");
        r.setSeed(DATA);
        byte[] a = new byte[32];
        byte[] b = new byte[32];
        r.nextBytes(a);
        SecureRandom.getInstance("DEFAULT", "SAPJCE").nextBytes(b);
        assertFalse(java.util.Arrays.equals(a, b));
        assertEquals(16, r.generateSeed(16).length);
    }

    @Test
    public void ciphersInteroperateWithSunJCE() throws Exception {
        for (String t : new String[] { "AES/ECB/PKCS5Padding", "AES/CBC/PKCS5Padding", "AES/CTR/NoPadding",
                "AES/GCM/NoPadding", "DES/CBC/PKCS5Padding", "DESede/ECB/PKCS5Padding", "DESede/CBC/NoPadding" }) {
            String alg = t.substring(0, t.indexOf('/'));
            SecretKey key = KeyGenerator.getInstance(alg, "SunJCE").generateKey();
            for (String[] p : new String[][] { { "SAPJCE", "SunJCE" }, { "SunJCE", "SAPJCE" } }) {
                Cipher enc = Cipher.getInstance(t, p[0]);
                enc.init(Cipher.ENCRYPT_MODE, key);
                Cipher dec = Cipher.getInstance(t, p[1]);
                dec.init(Cipher.DECRYPT_MODE, key, enc.getParameters());
                if (t.contains("GCM")) {
                    enc.updateAAD(DATA, 0, 3);
                    dec.updateAAD(DATA, 0, 3);
                }
                byte[] ct = new byte[enc.getOutputSize(DATA.length)];
                int n = enc.update(DATA, 0, 20, ct, 0);
                n += enc.doFinal(DATA, 20, DATA.length - 20, ct, n);
                assertEquals(t, ct.length, n);
                ByteBuffer pt = ByteBuffer.allocate(dec.getOutputSize(n));
                dec.doFinal(ByteBuffer.wrap(ct), pt);
                assertArrayEquals(t + " " + p[0], DATA, java.util.Arrays.copyOf(pt.array(), pt.position()));
            }
        }
    }

    @Test
    public void wrongKeyAndAlteredTagAreRefused() throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding", "SAPJCE");
        assertThrows(InvalidKeyException.class, () -> c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DATA, 0, 5, "AES")));
        SecretKey key = new SecretKeySpec(DATA, 0, 16, "AES");
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] ct = c.doFinal(DATA);
        ct[0] ^= 1;
        Cipher d = Cipher.getInstance("AES/GCM/NoPadding", "SAPJCE");
        d.init(Cipher.DECRYPT_MODE, key, c.getParameters());
        assertThrows(AEADBadTagException.class, () -> d.doFinal(ct));
    }

    @Test
    public void generatedKeysWorkAndWrap() throws Exception {
        for (int bits : new int[] { 128, 192, 256 }) {
            KeyGenerator g = KeyGenerator.getInstance("AES", "SAPJCE");
            g.init(bits);
            assertEquals(bits / 8, g.generateKey().getEncoded().length);
        }
        SecretKey des = KeyGenerator.getInstance("TripleDES", "SAPJCE").generateKey();
        SecretKey aes = KeyGenerator.getInstance("AES", "SAPJCE").generateKey();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding", "SAPJCE");
        c.init(Cipher.WRAP_MODE, aes);
        byte[] wrapped = c.wrap(des);
        Cipher u = Cipher.getInstance("AES/CBC/PKCS5Padding", "SAPJCE");
        u.init(Cipher.UNWRAP_MODE, aes, c.getParameters());
        assertArrayEquals(des.getEncoded(), u.unwrap(wrapped, "DESede", Cipher.SECRET_KEY).getEncoded());
        assertEquals(c.getIV().length, 16);
    }
}
