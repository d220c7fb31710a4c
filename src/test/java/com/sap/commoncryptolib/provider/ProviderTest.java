/*
 * Tests SAPJCE by running each operation in it and in a JDK provider, usually producing with one
 * and consuming with the other (encrypt then decrypt, sign then verify, agree on both sides), and
 * comparing the bytes. One static SAPJCE instance is installed before any test and shared by all
 * of them, and every getInstance call names its provider. The helpers pair, agree and generate
 * each set up one engine, so a test can repeat that step per provider or per algorithm.
 */
package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.io.*;
import java.security.*;
import java.security.spec.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.*;
import sun.security.internal.spec.*;

// new SAPJCE() and its engines, against the JDK's providers
public class ProviderTest {

    /**
     * 48 ASCII bytes: a multiple of the 16-byte AES block and the 8-byte DESede block, so DESede
     * with NoPadding accepts it, and the length of a TLS premaster secret.
     */
    static final byte[] DATA = "The quick brown fox jumps over the lazy dog 1234".getBytes();
    static SAPJCE p = new SAPJCE();

    @BeforeClass
    public static void install() {
        // Position 1 makes SAPJCE the first choice for lookups that name no provider;
        // insertProviderAt returns -1 and changes nothing if a provider of that name is already
        // installed.
        Security.insertProviderAt(p, 1);
    }

    @Test
    public void givesLibraryInfo() throws Exception {
        assertEquals(p.getCCLProperty("VERSION"), p.getCCLProperties().get("VERSION"));
        assertEquals("FIPS 140-3", p.fipsStandard());
        assertTrue(SAPJCE.getOwnJarLocation().endsWith("target"));
        assertThrows(ProviderException.class, () -> new SAPJCE("target other"));
    }

    @Test
    public void digestsMacsAndCiphersEqualTheJdks() throws Exception {
        SecretKey key = KeyGenerator.getInstance("AES", "SAPJCE").generateKey();
        for (String h : new String[] { "MD5", "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512" }) {
            MessageDigest md = MessageDigest.getInstance(h, "SAPJCE");
            // reset must discard these five bytes, so the digest below covers only DATA and can
            // equal SUN's.
            md.update(DATA, 0, 5);
            md.reset();
            assertArrayEquals(MessageDigest.getInstance(h, "SUN").digest(DATA), md.digest(DATA));
            // The Mac name is the digest name without hyphens, so "SHA-256" gives HmacSHA256; the
            // AES key serves as the HMAC key for both providers.
            Mac[] m = { Mac.getInstance("Hmac" + h.replace("-", ""), "SunJCE"), Mac.getInstance("Hmac" + h.replace("-", ""), "SAPJCE") };
            m[0].init(key);
            m[1].init(key);
            assertArrayEquals(m[0].doFinal(DATA), m[1].doFinal(DATA));
        }
        for (String t : new String[] { "AES/CBC/PKCS5Padding", "AES/GCM/NoPadding", "DESede/ECB/NoPadding" }) {
            SecretKey k = t.startsWith("AES") ? key : KeyGenerator.getInstance("TripleDES", "SAPJCE").generateKey();
            Cipher enc = Cipher.getInstance(t, "SAPJCE");
            enc.init(Cipher.ENCRYPT_MODE, k);
            Cipher dec = Cipher.getInstance(t, "SunJCE");
            dec.init(Cipher.DECRYPT_MODE, k, enc.getParameters());
            // The buffer is sized for all 48 bytes at once, e.g. 64 for AES/CBC/PKCS5Padding,
            // where padding adds a full 16-byte block; update returns the count it wrote, which
            // becomes doFinal's output offset, so both pieces land back to back and SunJCE
            // decrypts the whole buffer.
            byte[] ct = new byte[enc.getOutputSize(48)];
            enc.doFinal(DATA, 20, 28, ct, enc.update(DATA, 0, 20, ct, 0));
            assertArrayEquals(t, DATA, dec.doFinal(ct));
        }
    }

    static KeyPair pair(String alg, AlgorithmParameterSpec spec) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance(alg, "SAPJCE");
        g.initialize(spec);
        return g.generateKeyPair();
    }

    @Test
    public void rsaAndEcWorkWithTheJdk() throws Exception {
        KeyPair rsa = pair("RSA", new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
        KeyPair ec = pair("EC", new ECGenParameterSpec("secp256r1"));
        assertTrue(ec.getPublic().toString().matches("(?s)SAPJCE EC public key, 256 bits.*secp256r1.*"));
        // Reusing the real key's cclkey but returning null from getParams, the test expects
        // toString to fall back to "unknown bits".
        assertTrue(new PublicKeyEC(((PublicKeyEC) ec.getPublic()).cclkey, null) { public ECParameterSpec getParams() { return null; } }
                .toString().contains("unknown bits"));
        String oaep = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
        Cipher c = Cipher.getInstance(oaep, "SAPJCE");
        c.init(Cipher.ENCRYPT_MODE, rsa.getPublic());
        Cipher d = Cipher.getInstance(oaep, "SunJCE");
        d.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        assertArrayEquals(DATA, d.doFinal(c.doFinal(DATA)));
        // OAEP with SHA-256 under a 2048-bit key holds at most 256 - 2*32 - 2 = 190 bytes, so 300
        // must be refused.
        assertThrows(IllegalBlockSizeException.class, () -> c.doFinal(new byte[300]));
        // PSS signed by SAPJCE, ECDSA by the JDK
        Signature[] s = { Signature.getInstance("RSASSA-PSS", "SAPJCE"), Signature.getInstance("RSASSA-PSS", "SunRsaSign"),
            Signature.getInstance("SHA384withECDSA", "SunEC"), Signature.getInstance("SHA384withECDSA", "SAPJCE") };
        s[0].setParameter(PSSParameterSpec.DEFAULT);
        s[1].setParameter(s[0].getParameters().getParameterSpec(PSSParameterSpec.class));
        // s[i] signs and s[i + 1] verifies, with the RSA pair for i = 0 and the EC pair for i = 2.
        for (int i = 0; i < 4; i += 2) {
            s[i].initSign((0 == i ? rsa : ec).getPrivate());
            s[i + 1].initVerify((0 == i ? rsa : ec).getPublic());
            s[i].update(DATA);
            byte[] sig = s[i].sign();
            s[i + 1].update(DATA);
            assertTrue(s[i + 1].verify(sig));
            // verify leaves the verifier ready for a new message, so only these five bytes are
            // checked and the signature must fail.
            s[i + 1].update(DATA, 1, 5);
            assertFalse(s[i + 1].verify(sig));
        }
    }

    static byte[] agree(String provider, Key own, Key peer) throws Exception {
        KeyAgreement a = KeyAgreement.getInstance(own.getAlgorithm().equals("EC") ? "ECDH" : "DiffieHellmanNoTLS", provider);
        a.init(own);
        a.doPhase(peer, true);
        return a.generateSecret();
    }

    @Test
    public void agreementsAndParameters() throws Exception {
        AlgorithmParameterGenerator g = AlgorithmParameterGenerator.getInstance("DiffieHellmanNoTLS", "SAPJCE");
        g.init(512);
        DHParameterSpec dh = g.generateParameters().getParameterSpec(DHParameterSpec.class);
        // Both pairs share the generated parameters, so a's private key with b's public key and
        // b's private key with a's public key must give the same secret.
        KeyPair a = pair("DiffieHellmanNoTLS", dh);
        KeyPair b = pair("DiffieHellmanNoTLS", dh);
        assertArrayEquals(agree("SAPJCE", a.getPrivate(), b.getPublic()), agree("SAPJCE", b.getPrivate(), a.getPublic()));
        KeyFactory f = KeyFactory.getInstance("EC", "SAPJCE");
        KeyPair ec = KeyPairGenerator.getInstance("EC", "SunEC").generateKeyPair();
        PublicKey back = f.generatePublic(f.getKeySpec(ec.getPublic(), ECPublicKeySpec.class));
        AlgorithmParameters ap = AlgorithmParameters.getInstance("EC", "SAPJCE");
        ap.init(((java.security.interfaces.ECKey) back).getParams());
        assertEquals("1.2.840.10045.3.1.7", ap.getParameterSpec(ECGenParameterSpec.class).getName());
        // A key agreed with its own public half gives a secret that both providers must compute
        // alike; translateKey hands SAPJCE its own form of the SunEC private key.
        assertArrayEquals(agree("SunEC", ec.getPrivate(), ec.getPublic()), agree("SAPJCE", f.translateKey(ec.getPrivate()), back));
    }

    static String generate(String name, String provider, AlgorithmParameterSpec spec) throws Exception {
        KeyGenerator g = KeyGenerator.getInstance(name, provider);
        g.init(spec);
        SecretKey k = g.generateKey();
        // Key-material results are compared by their server IV, all others by their encoding;
        // Arrays.toString turns either into text, so a failed assertEquals shows both values.
        return java.util.Arrays.toString(k instanceof TlsKeyMaterialSpec m ? m.getServerIv().getIV() : k.getEncoded());
    }

    @Test
    public void tlsGeneratorsEqualSunJCEs() throws Exception {
        SecretKey pre = new SecretKeySpec(DATA, "TlsMasterSecret");
        for (String h : new String[] { "NONE", "SHA-256" }) {
            int v = "NONE".equals(h) ? 1 : 3;
            // Giving DATA as the encoded secret means the premaster generators draw no random
            // bytes, so both providers can match.
            AlgorithmParameterSpec[] specs = { new TlsRsaPremasterSecretParameterSpec(0x0302, 0x0302, DATA),
                1 == v ? new TlsMasterSecretParameterSpec(pre, 3, v, DATA, DATA, h, 32, 64) : new TlsMasterSecretParameterSpec(pre, 3, v, DATA, h, 32, 64),
                new TlsPrfParameterSpec(pre, "client finished", DATA, 12, h, 32, 64),
                new TlsKeyMaterialParameterSpec(pre, 3, v, DATA, DATA, "AES", 16, 0, 16, 20, h, 32, 64) };
            for (AlgorithmParameterSpec spec : specs) {
                // The generator name comes from the spec class: TlsPrfParameterSpec becomes Prf,
                // giving SunTlsPrf or SunTls12Prf, and TlsRsaPremasterSecretParameterSpec gives
                // SunTlsRsaPremasterSecret.
                String n = ("NONE".equals(h) ? "SunTls" : "SunTls12") + spec.getClass().getSimpleName().replaceAll("Tls|Parameter.*", "");
                assertEquals(n, generate(n, "SunJCE", spec), generate(n, "SAPJCE", spec));
            }
        }
    }

    @Test
    public void keyStoreReadsKeytoolsJceks() throws Exception {
        char[] pw = "storepw".toCharArray();
        // keytool refuses an alias that already exists in the store, so any file left from an
        // earlier run is deleted first.
        new File("target/t.jceks").delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-keystore", "target/t.jceks", "-storetype", "JCEKS", "-storepass",
                "storepw", "-keypass", "storepw", "-genkeypair", "-keyalg", "EC", "-alias", "ec", "-dname", "CN=ec").start().waitFor();
        KeyStore jdk = KeyStore.getInstance("JCEKS", "SunJCE");
        KeyStore ks = KeyStore.getInstance("JCEKS", "SAPJCE");
        jdk.load(new FileInputStream("target/t.jceks"), pw);
        ks.load(new FileInputStream("target/t.jceks"), pw);
        assertArrayEquals(jdk.getKey("ec", pw).getEncoded(), ks.getKey("ec", pw).getEncoded());
        assertThrows(UnrecoverableKeyException.class, () -> ks.getKey("ec", "bad".toCharArray()));
    }
}
