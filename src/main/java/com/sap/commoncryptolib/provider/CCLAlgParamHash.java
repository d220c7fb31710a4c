/*
 * Each field is fixed once, at class initialization, by a probe that opens a digest context for
 * that name.
 */
package com.sap.commoncryptolib.provider;

// Hash algorithms of the library; a field is null when the library refuses that hash.
final class CCLAlgParamHash {

    static final String MD5    = offered("MD5");
    static final String SHA1   = offered("SHA-1");
    static final String SHA224 = offered("SHA-224");
    static final String SHA256 = offered("SHA-256");
    static final String SHA384 = offered("SHA-384");
    static final String SHA512 = offered("SHA-512");

    private static String offered(String name) {
        try {
            // The context is dropped at once; any exception, unchecked ones included, marks the
            // hash as not offered.
            CCL.init("MessageDigest", name, 0, null, null);
            return name;
        } catch (Exception e) {
            return null;
        }
    }
}
