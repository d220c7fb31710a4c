package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import org.junit.Test;

// new SAPJCE("<dir>")
public class LibraryDirTest {

    @Test
    public void loadsFromFolder() {
        SAPJCE p = new SAPJCE(new java.io.File("target").getAbsolutePath());
        assertFalse(p.isFIPS());
        assertSame(p, SAPJCE.getInstance());
    }
}
