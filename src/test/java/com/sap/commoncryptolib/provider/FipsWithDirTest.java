package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import org.junit.Test;

// new SAPJCE("<dir> enableFIPS")
public class FipsWithDirTest {

    @Test
    public void registersNoMD5() {
        SAPJCE p = new SAPJCE(new java.io.File("target").getAbsolutePath() + " enableFIPS");
        assertTrue(p.isFIPS());
        assertEquals("YES", p.getCCLProperties().getProperty("FIPS 140-3"));
        assertNull(p.getService("MessageDigest", "MD5"));
        assertNull(p.getService("Mac", "HmacMD5"));
        assertNotNull(p.getService("MessageDigest", "SHA-256"));
    }
}
