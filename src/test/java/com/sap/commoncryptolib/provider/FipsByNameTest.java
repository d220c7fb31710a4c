package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import org.junit.Test;

// new SAPJCE("enableFIPS") with the library on java.library.path
public class FipsByNameTest {

    @Test
    public void startsInFipsMode() {
        assertTrue(new SAPJCE("enableFIPS").isFIPS());
    }
}
