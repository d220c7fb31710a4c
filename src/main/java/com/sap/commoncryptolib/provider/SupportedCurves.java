/*
 * A single static call that hands the spec to the library's "EC" conversion and casts what comes
 * back.
 */
package com.sap.commoncryptolib.provider;

import java.security.spec.*;

// Maps EC domain parameters onto a named curve that the library supports.
final class SupportedCurves {

    static ECParameterSpec getSpec(ECParameterSpec spec) throws InvalidParameterSpecException {
        // Nothing here throws, so the declared checked exception can only come from the library.
        return (ECParameterSpec) CCL.convert("EC", spec, ECParameterSpec.class);
    }
}
