/*
 * Each instance holds one library store handle, made when the object is built, and call turns
 * every JCA method into a named operation on it. Results come back as Object and are cast to each
 * method's return type. The Java object holds no entries itself.
 */
package com.sap.commoncryptolib.provider;

import java.io.*;
import java.security.*;
import java.security.cert.Certificate;
import java.util.*;

// Key store kept by the library; the store type is the class name after "KeyStore".
abstract class KeyStoreGeneric extends KeyStoreSpi {

    /**
     * "KeyStorePSE" minus its 8-character prefix gives "PSE"; with a null store, the op slot
     * carries that type name and alias is null.
     */
    private final Object ks = CCL.keyStore(null, getClass().getSimpleName().substring(8), null);

    /**
     * The varargs are passed on as one array, in the order each method lists them.
     */
    private Object call(String op, String alias, Object... args) {
        return CCL.keyStore(ks, op, alias, args);
    }

    public Key engineGetKey(String alias, char[] password) {
        return (Key) call("getKey", alias, password);
    }

    public Certificate[] engineGetCertificateChain(String alias) {
        return (Certificate[]) call("getCertificateChain", alias);
    }

    public Certificate engineGetCertificate(String alias) {
        return (Certificate) call("getCertificate", alias);
    }

    public Date engineGetCreationDate(String alias) {
        return (Date) call("getCreationDate", alias);
    }

    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        call("setKeyEntry", alias, key, password, chain);
    }

    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        call("setKeyEntry", alias, key, chain);
    }

    public void engineSetCertificateEntry(String alias, Certificate cert) {
        call("setCertificateEntry", alias, cert);
    }

    public void engineDeleteEntry(String alias) {
        call("deleteEntry", alias);
    }

    public Enumeration<String> engineAliases() {
        // Operations on the whole store pass a null alias.
        return (Enumeration<String>) call("aliases", null);
    }

    public boolean engineContainsAlias(String alias) {
        // Unboxing a null result throws NullPointerException, and the same holds for size,
        // isKeyEntry and isCertificateEntry.
        return (Boolean) call("containsAlias", alias);
    }

    public int engineSize() {
        return (Integer) call("size", null);
    }

    public boolean engineIsKeyEntry(String alias) {
        return (Boolean) call("isKeyEntry", alias);
    }

    public boolean engineIsCertificateEntry(String alias) {
        return (Boolean) call("isCertificateEntry", alias);
    }

    public String engineGetCertificateAlias(Certificate cert) {
        // The certificate travels in args, and the alias slot stays null.
        return (String) call("getCertificateAlias", null, cert);
    }

    public void engineStore(OutputStream stream, char[] password) {
        // The stream and password go as args with a null alias; load uses the same shape.
        call("store", null, stream, password);
    }

    public void engineLoad(InputStream stream, char[] password) {
        call("load", null, stream, password);
    }
}
