package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.security.*;
import java.security.spec.*;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.DHParameterSpec;
import org.junit.BeforeClass;
import org.junit.Test;

// RSA, EC and DH against the JDK's providers
public class AsymmetricTest {

    static KeyPair rsa;
    static KeyPair ec;

    @BeforeClass
    public static void install() throws Exception {
        Security.insertProviderAt(new SAPJCE(), 1);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SAPJCE");
        g.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
        rsa = g.generateKeyPair();
        g = KeyPairGenerator.getInstance("EC", "SAPJCE");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        ec = g.generateKeyPair();
    }

    @Test
    public void ecKeysAndParameters() throws Exception {
        assertTrue(ec.getPublic().toString().matches("(?s)SAPJCE EC public key, 256 bits.*secp256r1.*"));
        KeyFactory f = KeyFactory.getInstance("EC", "SAPJCE");
        PublicKey back = f.generatePublic(f.getKeySpec(ec.getPublic(), ECPublicKeySpec.class));
        assertArrayEquals(ec.getPublic().getEncoded(), back.getEncoded());
        AlgorithmParameters p = AlgorithmParameters.getInstance("EC", "SAPJCE");
        p.init(((java.security.interfaces.ECKey) back).getParams());
        AlgorithmParameters q = AlgorithmParameters.getInstance("EC", "SAPJCE");
        q.init(p.getEncoded());
        assertEquals("1.2.840.10045.3.1.7", q.getParameterSpec(ECGenParameterSpec.class).getName());
    }

    @Test
    public void rsaCiphersRoundTripWithSunJCE() throws Exception {
        for (String t : new String[] { "RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" }) {
            for (String[] p : new String[][] { { "SAPJCE", "SunJCE" }, { "SunJCE", "SAPJCE" } }) {
                Cipher c = Cipher.getInstance(t, p[0]);
                c.init(Cipher.ENCRYPT_MODE, rsa.getPublic());
                Cipher d = Cipher.getInstance(t, p[1]);
                d.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                assertEquals(t, "data", new String(d.doFinal(c.doFinal("data".getBytes()))));
                assertThrows(IllegalBlockSizeException.class, () -> c.doFinal(new byte[300]));
            }
        }
    }

    @Test
    public void signaturesVerifyBothWays() throws Exception {
        for (String s : new String[] { "SHA256withRSA", "NONEwithRSA", "RSASSA-PSS", "SHA384withECDSA" }) {
            KeyPair k = s.endsWith("ECDSA") ? ec : rsa;
            for (boolean sapSigns : new boolean[] { true, false }) {
                Signature sign = sapSigns ? Signature.getInstance(s, "SAPJCE") : jdk(s);
                Signature verify = sapSigns ? jdk(s) : Signature.getInstance(s, "SAPJCE");
                sign.initSign(k.getPrivate());
                verify.initVerify(k.getPublic());
                if (s.startsWith("RSASSA")) {
                    sign.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                    verify.setParameter(sign.getParameters().getParameterSpec(PSSParameterSpec.class));
                }
                sign.update(new byte[20]);
                verify.update(new byte[20]);
                byte[] sig = sign.sign();
                assertTrue(s, verify.verify(sig));
                verify.update(new byte[21]);
                assertFalse(s, verify.verify(sig));
            }
        }
    }

    static Signature jdk(String s) throws Exception {
        return Signature.getInstance(s, s.startsWith("NONEwithRSA") ? "SunJCE" : s.endsWith("ECDSA") ? "SunEC" : "SunRsaSign");
    }

    @Test
    public void keyAgreementWithJdkPeers() throws Exception {
        KeyPair jdkEc = KeyPairGenerator.getInstance("EC", "SunEC").generateKeyPair();
        AlgorithmParameterGenerator pg = AlgorithmParameterGenerator.getInstance("DiffieHellmanNoTLS", "SAPJCE");
        pg.init(512);
        DHParameterSpec dh = pg.generateParameters().getParameterSpec(DHParameterSpec.class);
        KeyPairGenerator g = KeyPairGenerator.getInstance("DiffieHellmanNoTLS", "SAPJCE");
        g.initialize(dh);
        KeyPair own = g.generateKeyPair();
        KeyPairGenerator jg = KeyPairGenerator.getInstance("DH", "SunJCE");
        jg.initialize(dh);
        KeyPair jdkDh = jg.generateKeyPair();
        KeyAgreement a = KeyAgreement.getInstance("DiffieHellmanNoTLS", "SAPJCE");
        a.init(own.getPrivate());
        a.doPhase(jdkDh.getPublic(), true);
        KeyAgreement b = KeyAgreement.getInstance("DH", "SunJCE");
        b.init(jdkDh.getPrivate());
        b.doPhase(KeyFactory.getInstance("DH", "SunJCE").generatePublic(new X509EncodedKeySpec(own.getPublic().getEncoded())), true);
        assertArrayEquals(b.generateSecret(), a.generateSecret());
        a = KeyAgreement.getInstance("ECDH", "SAPJCE");
        a.init(ec.getPrivate());
        a.doPhase(jdkEc.getPublic(), true);
        b = KeyAgreement.getInstance("ECDH", "SunEC");
        b.init(jdkEc.getPrivate());
        b.doPhase(ec.getPublic(), true);
        assertArrayEquals(b.generateSecret(), a.generateSecret());
    }
}
