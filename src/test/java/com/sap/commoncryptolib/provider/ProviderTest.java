package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.io.File;
import java.security.ProviderException;
import java.security.Security;
import java.util.Properties;
import org.junit.Test;

// new SAPJCE() with the library on java.library.path
public class ProviderTest {

    @Test
    public void startsAndGivesLibraryInfo() throws Exception {
        SAPJCE p = new SAPJCE();
        Security.insertProviderAt(p, 1);
        assertSame(p, Security.getProviders()[0]);
        Properties props = p.getCCLProperties();
        assertEquals(p.getCCLProperty("VERSION"), props.getProperty("VERSION"));
        assertEquals("NO", props.getProperty("FIPS 140-3"));
        assertFalse(p.isFIPS());
        assertEquals("FIPS 140-3", p.fipsStandard());
        assertTrue(new File(SAPJCE.getOwnJarLocation(), "classes/com/sap/commoncryptolib/provider/SAPJCE.class").exists());
        assertNotNull(p.getService("MessageDigest", "MD5"));
        assertNotNull(p.getService("Mac", "HmacMD5"));
        ProviderException e = assertThrows(ProviderException.class, () -> new SAPJCE("target other"));
        assertTrue(e.getMessage().startsWith("Unsupported parameter: other"));
    }
}
