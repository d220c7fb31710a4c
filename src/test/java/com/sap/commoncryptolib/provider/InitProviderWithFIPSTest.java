package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.security.ProviderException;
import org.junit.Test;

// SAPJCE.initProviderWithFIPS in a fresh JVM
public class InitProviderWithFIPSTest {

    @Test
    public void initialisesOnce() {
        SAPJCE.initProviderWithFIPS(true);
        assertTrue(SAPJCE.getInstance().isFIPS());
        assertNull(SAPJCE.getInstance().getService("Mac", "HmacMD5"));
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPS(true));
    }
}
