package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.security.ProviderException;
import org.junit.Test;

// SAPJCE.initProviderWithFIPSAndLibraryPath in a fresh JVM
public class InitWithLibraryPathTest {

    @Test
    public void initialisesOnce() {
        String dir = new java.io.File("target").getAbsolutePath();
        SAPJCE.initProviderWithFIPSAndLibraryPath(dir, false);
        assertFalse(SAPJCE.getInstance().isFIPS());
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPSAndLibraryPath(dir, false));
    }
}
