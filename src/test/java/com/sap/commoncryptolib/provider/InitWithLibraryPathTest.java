package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.io.File;
import java.security.ProviderException;
import org.junit.Test;

// SAPJCE.initProviderWithFIPSAndLibraryPath in a fresh JVM
public class InitWithLibraryPathTest {

    @Test
    public void initialisesOnce() {
        String dir = new File("target").getAbsolutePath();
        SAPJCE.initProviderWithFIPSAndLibraryPath(dir, false);
        assertFalse(SAPJCE.getInstance().isFIPS());
        assertNotNull(SAPJCE.getInstance().getService("MessageDigest", "MD5"));
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPSAndLibraryPath(dir, false));
    }
}
