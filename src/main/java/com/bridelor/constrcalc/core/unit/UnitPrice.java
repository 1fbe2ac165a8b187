/*
 * Defines a price unit with the one constant RUB. It holds a conversion factor of 1.0, two
 * decimals for output and a designation string. UnitTools reads the factor and the scale when
 * converting, and getDefault names the unit that normValue converts into.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

public enum UnitPrice implements Unit {
	RUB(1.0, 2, "р");
	
	private final double mFactor;
	private final int mDefaultScaleForOutput;
	private final String mDesignation;
	
	UnitPrice(double factor, int defaultScaleForOutput, String designation) {
		mFactor = factor;
		mDefaultScaleForOutput = defaultScaleForOutput;
		mDesignation = designation;
	}

	@Override
	public double getFactor() {
		return this.mFactor;
	}
	
	@Override
	public BigDecimal getFactorAsBigDecimal() {
		// BigDecimal.valueOf goes through the double's shortest string form, so 1.0 becomes 1.0
		// with scale 1 rather than a long binary expansion.
		return BigDecimal.valueOf(this.mFactor);
	}
	
	@Override
	public String getDesignation() {
		return this.mDesignation;
	}
	
	@Override
	public int getDefaultScaleForOutput() {
		return this.mDefaultScaleForOutput;
	}
	
	@Override
	public boolean isUsedForSelect() {
		// Every constant reports true, so getValuesForSelect returns the whole enum.
		return true; // all are used
	}

	public static UnitPrice getDefault() {
		return UnitPrice.RUB;
	}

	@Override
	public String toString() {
		// The text comes from the registry, not from mDesignation. getDesignation returns the
		// stored string without that lookup.
		return getDesignationFromRegistry();
	}
	
	private String getDesignationFromRegistry() {
		// WARNING! requires ConstrCalcApplication initialized !!
		return UnitRegistry.getInstance()
				.getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
	}

}
