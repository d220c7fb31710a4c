package com.sap.commoncryptolib.provider;

/**
 * RSA ciphers in ECB mode; the nested classes name the padding.
 */
abstract class CipherAsym extends CipherGeneric {

    CipherAsym(String padding) {
        super("RSA", 0);
        engineSetMode("ECB");
        engineSetPadding(padding);
    }

    public static final class RSA_ECB {

        public static final class NoPadding extends CipherAsym {
            public NoPadding() {
                super("NoPadding");
            }
        }

        public static final class PKCS1Padding extends CipherAsym {
            public PKCS1Padding() {
                super("PKCS1Padding");
            }
        }

        public static final class OAEPWithSHA1AndMGF1Padding extends CipherAsym {
            public OAEPWithSHA1AndMGF1Padding() {
                super("OAEPWithSHA-1AndMGF1Padding");
            }
        }

        public static final class OAEPWithSHA224AndMGF1Padding extends CipherAsym {
            public OAEPWithSHA224AndMGF1Padding() {
                super("OAEPWithSHA-224AndMGF1Padding");
            }
        }

        public static final class OAEPWithSHA256AndMGF1Padding extends CipherAsym {
            public OAEPWithSHA256AndMGF1Padding() {
                super("OAEPWithSHA-256AndMGF1Padding");
            }
        }

        public static final class OAEPWithSHA384AndMGF1Padding extends CipherAsym {
            public OAEPWithSHA384AndMGF1Padding() {
                super("OAEPWithSHA-384AndMGF1Padding");
            }
        }

        public static final class OAEPWithSHA512AndMGF1Padding extends CipherAsym {
            public OAEPWithSHA512AndMGF1Padding() {
                super("OAEPWithSHA-512AndMGF1Padding");
            }
        }
    }
}
