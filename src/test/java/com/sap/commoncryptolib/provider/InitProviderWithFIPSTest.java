package com.sap.commoncryptolib.provider;

import static org.junit.Assert.*;

import java.security.ProviderException;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Test;

// SAPJCE.initProviderWithFIPS in a fresh JVM
public class InitProviderWithFIPSTest {

    @Test
    public void initialisesOnceAndLogs() {
        StringBuilder log = new StringBuilder();
        Logger.getGlobal().addHandler(new Handler() {
            public void publish(LogRecord r) { log.append(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        SAPJCE.initProviderWithFIPS(true);
        assertTrue(SAPJCE.getInstance().isFIPS());
        assertTrue(log.toString().contains("FIPS 140-3 mode         : true"));
        assertThrows(ProviderException.class, () -> SAPJCE.initProviderWithFIPS(true));
    }
}
