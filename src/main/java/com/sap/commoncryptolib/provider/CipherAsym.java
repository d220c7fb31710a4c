/*
 * Each nested class only selects a padding. The constructor fixes algorithm, mode and padding
 * before any init, so engineInit always builds a full "RSA/ECB/<padding>" transformation.
 */
package com.sap.commoncryptolib.provider;

// RSA ciphers in ECB mode; the padding is the name of the nested class, "SHA" standing for "SHA-".
abstract class CipherAsym extends CipherGeneric {

    CipherAsym() {
        // The inherited field initializer has already cut alg from the nested class name ("dding"
        // for NoPadding); this overwrites it.
        alg = "RSA";
        engineSetMode("ECB");
        // OAEPWithSHA256AndMGF1Padding becomes OAEPWithSHA-256AndMGF1Padding, while NoPadding and
        // PKCS1Padding pass unchanged.
        engineSetPadding(getClass().getSimpleName().replace("SHA", "SHA-"));
    }

    public static final class RSA_ECB {

        public static final class NoPadding extends CipherAsym {
        }

        public static final class PKCS1Padding extends CipherAsym {
        }

        public static final class OAEPWithSHA1AndMGF1Padding extends CipherAsym {
        }

        public static final class OAEPWithSHA224AndMGF1Padding extends CipherAsym {
        }

        public static final class OAEPWithSHA256AndMGF1Padding extends CipherAsym {
        }

        public static final class OAEPWithSHA384AndMGF1Padding extends CipherAsym {
        }

        public static final class OAEPWithSHA512AndMGF1Padding extends CipherAsym {
        }
    }
}
