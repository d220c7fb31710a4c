/*
 * PSS parameters, which the library sees under the name "RSASSA-PSS".
 */
package com.sap.commoncryptolib.provider;

public final class AlgorithmParametersRSAPSS extends AlgorithmParametersGeneric {
    public AlgorithmParametersRSAPSS() {
        super("RSASSA-PSS");
    }
}
