package com.sap.commoncryptolib.provider;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.security.Provider;
import java.security.ProviderException;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Logger;

/**
 * SAPJCE provider.
 * <p>
 * It follows the security provider definition from the Java Cryptography Architecture (JCA) guide.
 * But it offers some more methods like providing information for the used cryptographic library.
 */
public final class SAPJCE extends Provider {

    // The native library has to be loaded only once.
    private static transient boolean isNativeLibraryLoaded = false; 
    /**
     * Set only when an explicit library folder is given; it stays null when the library is loaded
     * by name. It is passed to CCL.initialize and logged.
     */
    private static transient String libsapcryptoPath       = null;

    // Only one instance alive, singleton
    private static transient SAPJCE instance = null;
    /**
     * Static, so it is shared by all instances. The no-argument constructor reuses whatever value
     * an earlier call left here.
     */
    private static transient boolean bFIPS   = false;

    /**
     * DH key generation algorithm names.
     */
    public static final String DHAlgName = "DiffieHellmanNoTLS";

	/**
	 * Passed to the Provider constructor, and also the fallback text of
	 * getOwnVersionFromManifest(), e.g. "8.5".
	 */
	private static double SAPJCE_VERSION = 8.5;

	static {
        // On the Android runtime the library is loaded by name when the class loads. initProvider
        // then skips loading, and initProviderWithFIPSAndLibraryPath throws even though no
        // instance exists.
        try {
            String rtName = System.getProperty("java.runtime.name");
            if (null != rtName) {
                if (rtName.equalsIgnoreCase("android runtime")) {
                    System.loadLibrary("sapcrypto");
                    isNativeLibraryLoaded = true;
                }
            }
        } catch (Exception e) {
            // Cleared so that initProvider tries to load the library again.
            isNativeLibraryLoaded = false;
        }
    }

	/**
	 * serialVersionUID.
	 */
    private static final long serialVersionUID = 7435253L;

    /*
     * Constructor of the SAPJCE provider.
     * param: configuration option under different possibilities
     * - only "enableFIPS" would start the lib in FIPS mode
     * - only the library folder, e.g. "c:\temp\lib" would set the lib path
     * - "/path/to/lib enableFIPS" enables the FIPS mode and sets the lib path
     */
    public SAPJCE(String fipsAndLibraryPath) {

        super("SAPJCE", SAPJCE_VERSION, "CommonCryptoLib SAPJCE provider");

        String libraryPath = null;

        // prepare param
        String fipsAndLibraryPathLocal = fipsAndLibraryPath.trim();

        if (false == fipsAndLibraryPathLocal.isEmpty()) {

            if (fipsAndLibraryPathLocal.equalsIgnoreCase("enableFIPS")) {
                // fips only
                bFIPS = true;
            }
            else {
                // string contains spaces
                int indexSpace = fipsAndLibraryPathLocal.lastIndexOf(" ");

                // After trim() the first character is never a space, so this only tests whether a
                // space exists. For example, "/opt/lib enableFIPS" splits at index 8 into
                // "/opt/lib" and "enableFIPS". A folder with spaces but no trailing "enableFIPS",
                // such as "C:\my lib", is rejected because "lib" is taken as the parameter.
                if (0 < indexSpace) {
                    // fips or library path is given
                    String fipsParam = fipsAndLibraryPathLocal.substring(indexSpace, fipsAndLibraryPathLocal.length()).trim();

                    if (fipsParam.equalsIgnoreCase("enableFIPS")) {
                        // library path plus fips
                        bFIPS = true;
                        libraryPath = fipsAndLibraryPathLocal.substring(0, indexSpace).trim();
                    }
                    else {
                        // unknown param, failed
                        throw new ProviderException("Unsupported parameter: " + fipsParam + " (only " + "enableFIPS" + " is supported)");
                    }
                }
                else {
                    // only the library path given
                    libraryPath = fipsAndLibraryPathLocal;
                }
            }
        }

        // The library must be loaded and initialized before the engines are registered. Once an
        // instance exists, the library folder and FIPS choice no longer reach CCL.initialize.
        initProvider(libraryPath, bFIPS);
        addSupportedProviderEngines();

        synchronized (SAPJCE.class) {
            instance = this;
        }
    }

    /**
     * Constructor of the SAPJCE provider.
     */
    public SAPJCE() {

        super("SAPJCE", SAPJCE_VERSION, "CommonCryptoLib SAPJCE provider");

        // Loads the library by name unless it is already loaded, using the current static bFIPS.
        initProvider(null, bFIPS);
        addSupportedProviderEngines();

        synchronized (SAPJCE.class) {
            instance = this;
        }

    }

    // Registers all supported algorithms
    private void addSupportedProviderEngines() {

        // Engines we support
        put("Cipher.AES", "com.sap.commoncryptolib.provider.CipherAES");
        put("Cipher.DES", "com.sap.commoncryptolib.provider.CipherDES");
        put("Cipher.DESede", "com.sap.commoncryptolib.provider.CipherDESede");
        put("SecureRandom.DEFAULT", "com.sap.commoncryptolib.provider.SecureRandomAES256DRGB");
        put("SecureRandom.AES256DRGB", "com.sap.commoncryptolib.provider.SecureRandomAES256DRGB");
        // A digest and its HMAC are registered only when the matching CCLAlgParamHash field is
        // non-null, so both names appear or neither does.
        if (null != CCLAlgParamHash.MD5)
        {
        	put("MessageDigest.MD5", "com.sap.commoncryptolib.provider.MessageDigestMD5");
        	put("Mac.HmacMD5", "com.sap.commoncryptolib.provider.HMacMD5");
        }
        if (null != CCLAlgParamHash.SHA1)
        {
        	put("MessageDigest.SHA", "com.sap.commoncryptolib.provider.MessageDigestSHA1");
        	put("MessageDigest.SHA-1", "com.sap.commoncryptolib.provider.MessageDigestSHA1");
        	put("Mac.HmacSHA1", "com.sap.commoncryptolib.provider.HMacSHA1");
        }
        if (null != CCLAlgParamHash.SHA224)
        {
        	put("MessageDigest.SHA-224", "com.sap.commoncryptolib.provider.MessageDigestSHA224");
        	put("Mac.HmacSHA224", "com.sap.commoncryptolib.provider.HMacSHA224");
        }
        if (null != CCLAlgParamHash.SHA256)
        {
        	put("MessageDigest.SHA-256", "com.sap.commoncryptolib.provider.MessageDigestSHA256");
        	put("Mac.HmacSHA256", "com.sap.commoncryptolib.provider.HMacSHA256");
        }
        if (null != CCLAlgParamHash.SHA384)
        {
        	put("MessageDigest.SHA-384", "com.sap.commoncryptolib.provider.MessageDigestSHA384");
        	put("Mac.HmacSHA384", "com.sap.commoncryptolib.provider.HMacSHA384");
        }
        if (null != CCLAlgParamHash.SHA512)
        {
        	put("MessageDigest.SHA-512", "com.sap.commoncryptolib.provider.MessageDigestSHA512");
        	put("Mac.HmacSHA512", "com.sap.commoncryptolib.provider.HMacSHA512");
        }

        // RSA to be used in JCE
        put("Cipher.RSA/ECB/NOPADDING", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$NoPadding");
        put("Cipher.RSA/ECB/PKCS1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$PKCS1Padding");
        // Plain OAEPPadding resolves to the same SHA-1 class as the explicit name on the next
        // line.
        put("Cipher.RSA/ECB/OAEPPadding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA1AndMGF1Padding"); //default
        put("Cipher.RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA1AndMGF1Padding");
        put("Cipher.RSA/ECB/OAEPWithSHA-224AndMGF1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA224AndMGF1Padding");
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA256AndMGF1Padding");
        put("Cipher.RSA/ECB/OAEPWithSHA-384AndMGF1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA384AndMGF1Padding");
        put("Cipher.RSA/ECB/OAEPWithSHA-512AndMGF1Padding", "com.sap.commoncryptolib.provider.CipherAsym$RSA_ECB$OAEPWithSHA512AndMGF1Padding");

        // RSASSA-PSS to be used in JCE
        put("AlgorithmParameters.PSS", "com.sap.commoncryptolib.provider.AlgorithmParametersRSAPSS");

        // RSA signature to be used in JCE
        put("Signature.NONEwithRSA", "com.sap.commoncryptolib.provider.SignatureNONEwithRSA");
        // Each hash is registered under both spellings, with and without the hyphen, and both map
        // to one class.
        put("Signature.SHA1withRSA", "com.sap.commoncryptolib.provider.SignatureSHA1withRSA");
        put("Signature.SHA224withRSA", "com.sap.commoncryptolib.provider.SignatureSHA224withRSA");
        put("Signature.SHA-224withRSA", "com.sap.commoncryptolib.provider.SignatureSHA224withRSA");
        put("Signature.SHA256withRSA", "com.sap.commoncryptolib.provider.SignatureSHA256withRSA");
        put("Signature.SHA-256withRSA", "com.sap.commoncryptolib.provider.SignatureSHA256withRSA");
        put("Signature.SHA384withRSA", "com.sap.commoncryptolib.provider.SignatureSHA384withRSA");
        put("Signature.SHA-384withRSA", "com.sap.commoncryptolib.provider.SignatureSHA384withRSA");
        put("Signature.SHA512withRSA", "com.sap.commoncryptolib.provider.SignatureSHA512withRSA");
        put("Signature.SHA-512withRSA", "com.sap.commoncryptolib.provider.SignatureSHA512withRSA");

        // ECDSA signature to be used in JCE
        put("Signature.NONEwithECDSA", "com.sap.commoncryptolib.provider.SignatureNONEwithECDSA");
        put("Signature.SHA1withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA1withECDSA");
        put("Signature.SHA224withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA224withECDSA");
        put("Signature.SHA-224withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA224withECDSA");
        put("Signature.SHA256withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA256withECDSA");
        put("Signature.SHA-256withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA256withECDSA");
        put("Signature.SHA384withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA384withECDSA");
        put("Signature.SHA-384withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA384withECDSA");
        put("Signature.SHA512withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA512withECDSA");
        put("Signature.SHA-512withECDSA", "com.sap.commoncryptolib.provider.SignatureSHA512withECDSA");

        // RSASSA-PSS signature
        put("Signature.RSASSA-PSS", "com.sap.commoncryptolib.provider.SignatureRSASSA_PSS");

        // EC algorithm parameter operations to be used in JCA
        put("AlgorithmParameters.EC", "com.sap.commoncryptolib.provider.AlgorithmParametersEC");

        // DH algorithm parameter operations to be used in JCA
        put("AlgorithmParameterGenerator." +  DHAlgName, "com.sap.commoncryptolib.provider.AlgorithmParameterGeneratorDH");
        put("AlgorithmParameters." + DHAlgName, "com.sap.commoncryptolib.provider.AlgorithmParametersDH");

        // ECDH algorithm key agreement operations to be used in JCA
        put("KeyAgreement.ECDH", "com.sap.commoncryptolib.provider.KeyAgreementECDH");

        // DH algorithm key agreement operations to be used in JCA
        put("KeyAgreement." +  DHAlgName, "com.sap.commoncryptolib.provider.KeyAgreementDH");

        // The same four generator classes are registered again under the SunTls12 names below.
        put("KeyGenerator.SunTlsRsaPremasterSecret", "com.sap.commoncryptolib.provider.TlsRsaPremasterSecretKeyGenerator");
        put("KeyGenerator.SunTlsMasterSecret", "com.sap.commoncryptolib.provider.TlsMasterSecretKeyGenerator");
        put("KeyGenerator.SunTlsKeyMaterial", "com.sap.commoncryptolib.provider.TlsKeyMaterialKeyGenerator");
        put("KeyGenerator.SunTlsPrf", "com.sap.commoncryptolib.provider.TlsPrfKeyGenerator");

        // AES, DESede key generators
        put("KeyGenerator.AES", "com.sap.commoncryptolib.provider.KeyGeneratorAES");
        put("KeyGenerator.DESede", "com.sap.commoncryptolib.provider.KeyGeneratorDESEDE");
        // Alias entry: a request for TripleDES resolves to the DESede key generator.
        put("Alg.Alias.KeyGenerator.TripleDES", "DESede");

        // key factories to be used in JCA
        put("KeyFactory.EC", "com.sap.commoncryptolib.provider.KeyFactoryEC");
        put("KeyFactory.RSA", "com.sap.commoncryptolib.provider.KeyFactoryRSA");
        put("KeyFactory."+ DHAlgName, "com.sap.commoncryptolib.provider.KeyFactoryDH");

        // key pair generators to be used in JCA
        put("KeyPairGenerator.EC", "com.sap.commoncryptolib.provider.KeyPairGeneratorEC");
        put("KeyPairGenerator.RSA", "com.sap.commoncryptolib.provider.KeyPairGeneratorRSA");
        put("KeyPairGenerator." + DHAlgName, "com.sap.commoncryptolib.provider.KeyPairGeneratorDH");

        // TLS1.2 versions of premaster secret, master secret, key material, and prf
        put("KeyGenerator.SunTls12RsaPremasterSecret", "com.sap.commoncryptolib.provider.TlsRsaPremasterSecretKeyGenerator");
        put("KeyGenerator.SunTls12MasterSecret", "com.sap.commoncryptolib.provider.TlsMasterSecretKeyGenerator");
        put("KeyGenerator.SunTls12KeyMaterial", "com.sap.commoncryptolib.provider.TlsKeyMaterialKeyGenerator");
        put("KeyGenerator.SunTls12Prf", "com.sap.commoncryptolib.provider.TlsPrfKeyGenerator");

        // key store
        put("KeyStore.JCEKS", "com.sap.commoncryptolib.provider.KeyStoreJCEKS");
        put("KeyStore.PSE", "com.sap.commoncryptolib.provider.KeyStorePSE");

    }

    /**
     * Gets the singleton instance of the SAPJCE provider.
     *
     * @return The SAPJCE instance.
     */
    public static SAPJCE getInstance() {
        return instance;
    }

    /**
     * Initializes the SAPJCE provider.
     * 
     * @param path       folder of the library
     * @param enableFIPS enables FIPS mode
     * 
     * The path to the library and the FIPS mode can only be set before the SAPJCE instance
     * is created and before the native library is loaded.
     * 
     * @throws ProviderException in case the provider is already initialized or
     *                           the common crypto initialization failed.
     */
    public static void initProviderWithFIPSAndLibraryPath(final String path, final boolean enableFIPS) throws ProviderException {

        // Fails if an instance exists already or the native library has been loaded before
        if (null != instance || true == isNativeLibraryLoaded) {
            // With no instance yet, the message reports the requested static flag rather than the
            // library state.
            throw new ProviderException("SAPJCE provider is already initalized with FIPS mode: "
                    + (null != instance ? instance.isFIPS() : bFIPS));
        }

        // Loading the library with the given folder here means the constructor's later
        // initProvider(null, ...) finds it loaded and does not load it by name.
        SAPJCE.bFIPS = enableFIPS;
        SAPJCE.initProvider(path, bFIPS);

        synchronized (SAPJCE.class) {
            instance = new SAPJCE();                
        }

        traceProviderInfo();
        return;
    }

    /**
     * Initializes the SAPJCE provider.
     * 
     * @param enableFIPS  enables FIPS mode
     * 
     * @throws ProviderException in case the provider is already initialized or
     *                           the common crypto initialization failed.
     */
    public static void initProviderWithFIPS(final boolean enableFIPS) throws ProviderException {

        // If the SAPJCE instance already exists we cannot
        // change the bFips option
        if (null == getInstance()) {
            SAPJCE.bFIPS = enableFIPS;
            // Must run before new SAPJCE() so that the library is loaded and initialized with the
            // chosen FIPS flag.
            SAPJCE.initProvider(null, bFIPS);

            synchronized (SAPJCE.class) {
                instance = new SAPJCE();                
            }

            traceProviderInfo();

        } else {
            throw new ProviderException(
                    "SAPJCE provider is already initalized (FIPS mode on/off can not be changed)");
        }

        return;
    }

    private static void traceProviderInfo() {
        // Property names are passed to CCL as they stand. The values are only logged, not checked.
        final String libVersion = CCL.getProperties("LIBRARY-VERSION");
        final String sapCryptoVersion = CCL.getProperties("VERSION");

        final FipsData fipsData = getFipsData();

        StringBuffer buff = new StringBuffer();
        buff.append("\n"); //$NON-NLS-1$
        // The manifest Bundle-Version is used when present; otherwise SAPJCE_VERSION is used.
        buff.append("SAPJCE version          : " + SAPJCE.getOwnVersionFromManifest() + "\n"); //$NON-NLS-1$
        buff.append("CommonCryptoLib         : " + libsapcryptoPath + "\n"); //$NON-NLS-1$
        buff.append("CommonCryptoLib version : " + libVersion + "\n"); //$NON-NLS-1$
        buff.append("Crypto Kernel version   : " + sapCryptoVersion + "\n"); //$NON-NLS-1$
        buff.append(fipsData.getStandard() + " mode         : " + fipsData.getMode() + "\n"); //$NON-NLS-1$
        Logger.getGlobal().info(buff.toString());
    }

    /**
     * Loads the native library at most once per class, guarded by isNativeLibraryLoaded. If
     * loading throws, the flag stays false. CCL.initialize runs only while no instance is set, and
     * any non-zero result becomes a ProviderException.
     */
    private static void initProvider(String libraryPath, final boolean enableFIPS) throws ProviderException {

        if (false == isNativeLibraryLoaded) {

            if (null == libraryPath) {
                System.loadLibrary("sapcrypto");
            } else {
                // Builds the file name for the platform, e.g. "/opt/lib" becomes
                // "/opt/lib/libsapcrypto.so" on Linux and "C:\lib" becomes "C:\lib\sapcrypto.dll"
                // on Windows.
                libsapcryptoPath = libraryPath + File.separator + System.mapLibraryName("sapcrypto");
                System.load(libsapcryptoPath);
            }
            isNativeLibraryLoaded = true;
        }

        if (null == instance) {
            // libsapcryptoPath is null here when the library was loaded by name.
            final int rc = CCL.initialize(libsapcryptoPath, enableFIPS);
            if (rc != 0) {
                throw new ProviderException("CommonCryptoLib Initialization failed with RC=" + rc);
            }
        }
        return;
    }

    private static String getOwnVersionFromManifest() {
        String version = Double.toString(SAPJCE.SAPJCE_VERSION);
        final CodeSource src = SAPJCE.class.getProtectionDomain().getCodeSource();
        if (src == null) {
            Logger.getGlobal().warning("Manifest file not found");
        } else {
            final URL jar = src.getLocation();
            JarFile jarFile = null;
            try {
                try {
                    // When the class is loaded from a directory rather than a jar, this throws
                    // IOException and the built-in version is kept.
                    jarFile = new JarFile(jar.getFile());
                    final Manifest manifest = jarFile.getManifest();
                    if (null != manifest) {
                        // If the manifest lacks Bundle-Version, getValue returns null and that
                        // null is returned.
                        version = manifest.getMainAttributes().getValue("Bundle-Version");                    
                    }
                } catch (IOException e) {
                    Logger.getGlobal().warning("Manifest file not found");
                }
            } finally {
                if (null != jarFile) {
                    try {
                        // A failure on close is ignored, because the version has already been
                        // read.
                        jarFile.close();
                    } catch (IOException dummy) {
                    }
                }
            }
        }
        return version;
    }

    /**
     * Gets the folder containing the jar of the java.security.Provider
     * implementation represented by this class.
     * 
     * @return Path of the folder containing the jar, e.g. "C:\example\lib"
     * @throws URISyntaxException if the code source location cannot be converted to a URI
     */
    public static String getOwnJarLocation() throws URISyntaxException {
        // getParent() removes the jar file name, so only the path remains
        return Paths.get(
            SAPJCE.class.getProtectionDomain()
                .getCodeSource()
                    .getLocation()
                    .toURI())
            .getParent()
            .toString();
    }

    /**
     * Gets all Properties of the CommonCryptoLib
     * 
     * @return the non-empty properties of the CommonCryptoLib
     * @throws ProviderException if SAPJCE is not initialized
     */
    public Properties getCCLProperties() throws ProviderException {
        if (null == getInstance()) {
            throw new ProviderException("SAPJCE provider is not initialized.");
        }

        // "PROPERTIES" holds a comma-separated list of names. Names and values are trimmed, and
        // null or empty values are left out; e.g. "A, B" gives keys "A" and "B".
        String[]   pNames = CCL.getProperties("PROPERTIES").split(",");
        Properties p      = new Properties();

        for (String name : pNames) {
            String value = CCL.getProperties(name.trim());
            if (null != value) {
                if (false == value.isEmpty()) {
                    p.put(name.trim(), value.trim());
                }
            }
        }

        return p;
    }

    /**
     * Gets the property with specified name from CommonCryptoLib
     * 
     * @param name of the property
     * @return     value of the property
     * @throws ProviderException if SAPJCE is not initialized
     */    
    public String getCCLProperty(String name) throws ProviderException {
        if (null == getInstance()) {
            throw new ProviderException("SAPJCE provider is not initialized.");
        }
        return CCL.getProperties(name);
    }

    /**
     * @return Returns TRUE if FIPS mode is enabled, FALSE otherwise.
     * @throws ProviderException in case of error (provider not initialized)
     */
    public boolean isFIPS() throws ProviderException {
        if (null == getInstance()) {
            throw new ProviderException("SAPJCE provider is not initialized.");
        }
        // Reports the mode read from the library, not the requested bFIPS flag.
        return getFipsData().getMode();
    }

    /**
     * This method returns the used FIPS standard. It could be one of the following:
     * "FIPS 140-2", "FIPS 140-3", "FIPS &lt;NONE&gt;"
     * @return the FIPS standard
     * @throws ProviderException if SAPJCE is not initialized
     */
    public String fipsStandard() throws ProviderException {
        if (null == getInstance()) {
            throw new ProviderException("SAPJCE provider is not initialized.");
        }
        return getFipsData().getStandard();
    }

    /**
     * FIPS standard and whether its mode is enabled.
     */
    private static final class FipsData {
        private final String standard;
        private final boolean mode;
        /**
         * @param standardParam the FIPS standard
         * @param modeParam     whether the FIPS mode is enabled
         */
        public FipsData(String standardParam, boolean modeParam) {
            this.standard = standardParam;
            this.mode = modeParam;
        }

        public String getStandard() {
            return standard;
        }

        public boolean getMode() {
            return mode;
        }
    }

    private static FipsData getFipsData() {
        final String[] fipsStandards = { "FIPS 140-2", "FIPS 140-3" };

        // "FIPS 140-2" is checked before "FIPS 140-3", and the first one with a non-null property
        // decides the result. The mode is true only for "YES" in any letter case.
        for (int i = 0; i < fipsStandards.length; i++) {
            String standard = fipsStandards[i];
            String value = CCL.getProperties(standard);
            if (null != value) {
                return new FipsData(standard, value.equalsIgnoreCase("YES"));
            }
        }

        // Neither property is present, so no standard is reported and the mode is off.
        return new FipsData("FIPS <NONE>", false);
    }
}
