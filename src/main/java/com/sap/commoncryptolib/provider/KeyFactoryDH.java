/*
 * DH key factory; the keys it makes come back in the generic key classes.
 */
package com.sap.commoncryptolib.provider;

public final class KeyFactoryDH extends KeyFactoryGeneric {
}
