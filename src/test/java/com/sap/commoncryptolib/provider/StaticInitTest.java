/*
 * Initialises SAPJCE once in FIPS mode from an absolute library path, then expects it to report
 * FIPS and offer no HmacMD5, and expects any second initialisation, with or without a path, to
 * fail with ProviderException.
 */
package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.security.ProviderException;
import org.junit.Test;

// the static starts in a fresh JVM
public class StaticInitTest {

    @Test
    public void initialisesOnce() {
        SAPJCE.initProviderWithFIPSAndLibraryPath(new java.io.File("target").getAbsolutePath(), true);
        assertTrue(SAPJCE.getInstance().isFIPS());
        assertNull(SAPJCE.getInstance().getService("Mac", "HmacMD5"));
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPS(true));
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPSAndLibraryPath("target", true));
    }
}
