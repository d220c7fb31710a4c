/*
 * Stand-in for libsapcrypto, which cannot be had: stubs/sapcrypto.c forwards each native of CCL
 * here, and the JDK's own providers do the work, never SAPJCE.
 */
import java.lang.reflect.*;
import java.math.BigInteger;
import java.security.*;
import java.security.interfaces.*;
import java.security.spec.*;
import java.util.*;
import javax.crypto.*;

public final class SapCryptoStandIn {

    private static boolean fips = false;

    public static int initialize(String libPath, boolean enableFIPS) {
        fips = enableFIPS;
        return 0;
    }

    public static String getProperties(String name) {
        return switch (name) {
            case "PROPERTIES" -> "VERSION, LIBRARY-VERSION, FIPS 140-3";
            case "VERSION" -> "stand-in " + Runtime.version().feature();
            case "LIBRARY-VERSION" -> "stand-in on Java " + Runtime.version();
            case "FIPS 140-3" -> fips ? "YES" : "NO";
            default -> null;
        };
    }

    // the engine of the first provider other than SAPJCE that offers alg; no MD5 in FIPS mode
    private static <T> T get(Class<T> type, String alg) throws Exception {
        for (Provider p : Security.getProviders()) {
            if (false == "SAPJCE".equals(p.getName()) && false == (fips && alg.toUpperCase().contains("MD5"))) {
                try {
                    return (T) type.getMethod("getInstance", String.class, Provider.class).invoke(null, alg, p);
                } catch (InvocationTargetException e) {
                    // next provider
                }
            }
        }
        throw new NoSuchAlgorithmException(alg);
    }

    // SAPJCE's keys become JDK keys through their encodings
    private static Key jdk(Key key) throws Exception {
        if (null == key || key instanceof SecretKey || false == key.getClass().getName().startsWith("com.sap.")) {
            return key;
        }
        KeyFactory kf = get(KeyFactory.class, key.getAlgorithm());
        return key instanceof PublicKey ? kf.generatePublic(new X509EncodedKeySpec(key.getEncoded()))
                : kf.generatePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
    }

    public static Object init(String type, String alg, int mode, Key key, AlgorithmParameterSpec params) throws Exception {
        key = jdk(key);
        switch (type) {
            case "MessageDigest":
                return get(MessageDigest.class, alg);
            case "SecureRandom":
                return get(SecureRandom.class, "DRBG");
            case "Mac":
                Mac m = get(Mac.class, alg);
                m.init(key, params);
                return m;
            case "Cipher":
                Cipher c = get(Cipher.class, alg);
                c.init(mode, key, params);
                return c;
            case "KeyPairGenerator":
                KeyPairGenerator g = get(KeyPairGenerator.class, alg);
                g.initialize(params);
                return g;
            case "KeyAgreement":
                KeyAgreement ka = get(KeyAgreement.class, alg);
                ka.init(key, params);
                return ka;
            default:
                Signature s = get(Signature.class, alg);
                if (null != params) {
                    s.setParameter(params);
                }
                if (Cipher.ENCRYPT_MODE == mode) {
                    s.initSign((PrivateKey) key);
                } else {
                    s.initVerify((PublicKey) key);
                }
                return s;
        }
    }

    public static byte[] update(Object ctx, byte[] in, int off, int len) throws Exception {
        if (ctx instanceof Cipher c) {
            byte[] out = c.update(in, off, len);
            return null == out ? new byte[0] : out;
        } else if (ctx instanceof MessageDigest d) {
            d.update(in, off, len);
        } else if (ctx instanceof Mac m) {
            m.update(in, off, len);
        } else if (ctx instanceof Signature s) {
            s.update(in, off, len);
        } else {
            ((SecureRandom) ctx).setSeed(Arrays.copyOfRange(in, off, off + len));
        }
        return null;
    }

    public static void updateAAD(Object ctx, byte[] in, int off, int len) {
        ((Cipher) ctx).updateAAD(in, off, len);
    }

    public static byte[] doFinal(Object ctx, byte[] in, int off, int len) throws Exception {
        if (ctx instanceof Cipher c) {
            return null == in ? c.doFinal() : c.doFinal(in, off, len);
        } else if (ctx instanceof SecureRandom r) {
            byte[] out = new byte[len];
            r.nextBytes(out);
            return out;
        }
        return ctx instanceof MessageDigest d ? d.digest() : ctx instanceof Mac m ? m.doFinal() : ((Signature) ctx).sign();
    }

    public static boolean verify(Object ctx, byte[] sig) throws Exception {
        return ((Signature) ctx).verify(sig);
    }

    public static byte[] agree(Object ctx, Key peer) throws Exception {
        ((KeyAgreement) ctx).doPhase(jdk(peer), true);
        return ((KeyAgreement) ctx).generateSecret();
    }

    public static int outputSize(Object ctx, int len) {
        return ctx instanceof MessageDigest d ? d.getDigestLength() : ((Cipher) ctx).getOutputSize(len);
    }

    public static byte[][] generateKeyPair(String alg, AlgorithmParameterSpec params, int bits) throws Exception {
        KeyPairGenerator g = get(KeyPairGenerator.class, alg);
        if (null != params) {
            g.initialize(params);
        } else if (0 < bits) {
            g.initialize(bits);
        }
        KeyPair kp = g.generateKeyPair();
        return new byte[][] { kp.getPublic().getEncoded(), kp.getPrivate().getEncoded() };
    }

    // DH parameters, or a secret key
    public static byte[] generateParameters(String alg, int bits) throws Exception {
        if ("DH".equals(alg)) {
            AlgorithmParameterGenerator g = get(AlgorithmParameterGenerator.class, alg);
            g.init(bits);
            return g.generateParameters().getEncoded();
        }
        KeyGenerator g = get(KeyGenerator.class, alg);
        if (0 < bits) {
            g.init(bits);
        }
        return g.generateKey().getEncoded();
    }

    public static byte[] getKeyProperty(byte[] encoded, String name) throws Exception {
        if ("encoded.keyinfo".equals(name)) {
            return encoded;
        }
        KeyFactory kf = get(KeyFactory.class, name.substring(0, name.indexOf('.')));
        Key key;
        try {
            key = kf.generatePublic(new X509EncodedKeySpec(encoded));
        } catch (InvalidKeySpecException e) {
            key = kf.generatePrivate(new PKCS8EncodedKeySpec(encoded));
        }
        ECParameterSpec p = key instanceof ECKey k ? k.getParams() : null;
        return (switch (name) {
            case "ec.generator.x" -> p.getGenerator().getAffineX();
            case "ec.generator.y" -> p.getGenerator().getAffineY();
            case "ec.curve.a" -> p.getCurve().getA();
            case "ec.curve.b" -> p.getCurve().getB();
            case "ec.curve.field.prime" -> ((ECFieldFp) p.getCurve().getField()).getP();
            case "ec.cofactor" -> BigInteger.valueOf(p.getCofactor());
            case "ec.order" -> p.getOrder();
            case "ec.w.x" -> ((ECPublicKey) key).getW().getAffineX();
            case "ec.w.y" -> ((ECPublicKey) key).getW().getAffineY();
            case "rsa.modulus" -> ((RSAKey) key).getModulus();
            case "rsa.public.exponent" -> ((RSAPublicKey) key).getPublicExponent();
            default -> ((RSAPrivateKey) key).getPrivateExponent();
        }).toByteArray();
    }

    public static Object convert(String alg, Object in, Class<?> to) throws Exception {
        if (in instanceof Cipher c) {
            return byte[].class == to ? c.getIV() : c.getParameters();
        } else if (in instanceof KeySpec s) {
            KeyFactory kf = get(KeyFactory.class, alg);
            return (PublicKey.class == to ? kf.generatePublic(s) : kf.generatePrivate(s)).getEncoded();
        } else if (in instanceof Key k) {
            return get(KeyFactory.class, alg).getKeySpec(jdk(k), (Class<KeySpec>) to);
        }
        AlgorithmParameters ap = get(AlgorithmParameters.class, alg);
        if (in instanceof byte[] b) {
            ap.init(b);
        } else {
            ap.init((AlgorithmParameterSpec) in);
        }
        return byte[].class == to ? ap.getEncoded() : String.class == to ? ap.toString()
                : ap.getParameterSpec((Class<AlgorithmParameterSpec>) to);
    }

    // op: a method of KeyStore, or the type of a new store; PSE is kept as PKCS12
    public static Object keyStore(Object ks, String op, String alias, Object... args) throws Throwable {
        if (null == ks) {
            return get(KeyStore.class, "PSE".equals(op) ? "PKCS12" : op);
        }
        List<Object> a = new ArrayList<>(Arrays.asList(args));
        if (null != alias) {
            a.add(0, alias);
        }
        for (Method m : KeyStore.class.getMethods()) {
            if (m.getName().equals(op) && m.getParameterCount() == a.size()) {
                try {
                    return m.invoke(ks, a.toArray());
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new KeyStoreException(op);
    }
}
