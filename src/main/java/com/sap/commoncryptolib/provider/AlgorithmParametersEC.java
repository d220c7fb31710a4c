/*
 * EC parameters; each conversion goes to the library under the name "EC".
 */
package com.sap.commoncryptolib.provider;

public final class AlgorithmParametersEC extends AlgorithmParametersGeneric {
    public AlgorithmParametersEC() {
        super("EC");
    }
}
