/*
 * DH parameters; every generic step runs under the library name "DH".
 */
package com.sap.commoncryptolib.provider;

public final class AlgorithmParametersDH extends AlgorithmParametersGeneric {
    public AlgorithmParametersDH() {
        super("DH");
    }
}
