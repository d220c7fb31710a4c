package com.sap.commoncryptolib.provider;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidParameterSpecException;

/**
 * Implementation of Elliptic Curve public keys.
 */
class PublicKeyEC extends PublicKeyGeneric implements ECPublicKey {

	/**
	 * The serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The domain parameters for this key.
	 */
	ECParameterSpec params = null;

	/**
	 * The public key value W (EC point)
	 */
	ECPoint w = null;

	/**
	 * Holds the text built by toString() on its first call; later calls return it unchanged.
	 */
	String dump = null;

	/**
	 * Initializes the public key.
	 *
	 * @param   key            the internal key initialized with getPublicKey()
	 * @param   inputParams    the EC parameters
	 */
	public PublicKeyEC(CCLPublicKey key, ECParameterSpec inputParams) {
		// The CCLPublicKey will be attached directly to this key, hence
		// some pieces of the generic methods will work without any changes.
		super(key,
			  "EC",
			  "X.509", // format
			  key.getBinaryProperty("encoded.keyinfo"));
	    // The domain parameters are passed separately; if they are null
	    // they are read lazily from the key in getParams().
	    this.params = inputParams;
	}

	/**
	 * Gets the domain parameters. The full set of parameters is needed and not only the necessary parameters (curve type
	 * and field size).
	 *
	 * @return The domain parameters, or null if they cannot be built.
	 */
	@Override
	public ECParameterSpec getParams() {
		// Parameters passed to the constructor, or built once from the key, are returned without
		// reading the key again.
		if (params != null) {
			return params;
		} else {
			try {
				// The generator as affine EC point
				BigInteger genX = cclkey.getBigIntegerProperty("ec.generator.x");
				BigInteger genY = cclkey.getBigIntegerProperty("ec.generator.y");
				ECPoint generator = new ECPoint(genX, genY);

				// The domain parameter are used to instantiate the EC curve
				// (curve coefficient a,b and the prime field of the curve)

				BigInteger coeffA = cclkey.getBigIntegerProperty("ec.curve.a");
				BigInteger coeffB = cclkey.getBigIntegerProperty("ec.curve.b");
				BigInteger p      = cclkey.getBigIntegerProperty("ec.curve.field.prime"); 
				// Read as an int because ECParameterSpec takes the cofactor as an int.
				int cofactor      = cclkey.getIntProperty       ("ec.cofactor");
				BigInteger order  = cclkey.getBigIntegerProperty("ec.order");

				// Ok, now the curve is instantiated
				EllipticCurve curve = new EllipticCurve(new ECFieldFp(p), coeffA, coeffB);

				// Map the parameters onto the list of supported curves
				params = SupportedCurves.getSpec(new ECParameterSpec(curve, generator, order, cofactor));
			}
			catch (InvalidParameterSpecException e) {
				// params stays null here, so the next call reads the key properties and tries the
				// lookup again.
				return null;
			}

			return params;
		}
	}

	/**
	 * Gets the public key W
	 *
	 * @return The public key W
	 */
	@Override
	public ECPoint getW() {
		// The coordinates are read from the key once; later calls return the same ECPoint.
		if (null == w) {
		  BigInteger wx = cclkey.getBigIntegerProperty("ec.w.x");
		  BigInteger wy = cclkey.getBigIntegerProperty("ec.w.y");
		  w = new ECPoint(wx, wy);
		}
		return w;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() { // just a very simple string representation
		if (null == dump) {
			ECParameterSpec spec = getParams();
			// The field size is in bits; the coordinates are printed as lowercase hex without
			// leading zeros.
			dump = "SAPJCE EC public key, " + (null == spec ? "unknown" : spec.getCurve().getField().getFieldSize()) + " bits"
					+ "\npublic x coord: " + getW().getAffineX().toString(16)
					+ "\npublic y coord: " + getW().getAffineY().toString(16)
					+ "\nparameters: " + spec;
		}
		return dump;
	}
}
