/*
 * Defines weight units whose factors are in kilograms, making KILOGRAMM the default and the base
 * for normalisation. TON and KILOGRAMM print six decimals and GRAMM four. A converted value takes
 * the target constant's scale.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

public enum UnitWeight implements Unit {
	/**
	 * normValue(TON, 2.5) gives 2.5 × 1000.0 / 1.0 = 2500.000000.
	 */
	TON(1000.0, 6, "т", true),
	KILOGRAMM(1.0, 6, "кг", true),
	/**
	 * 1 KILOGRAMM shown in GRAMM is 1 / 0.001 = 1000.0000.
	 */
	GRAMM(1E-3, 4, "г", true)
	;

	private final double mFactor;
	private final int mDefaultScaleForOutput;
	private final String mDesignation;
	private final boolean mUseForSelect;
	
	UnitWeight(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
		mFactor = factor;
		mDefaultScaleForOutput = defaultScaleForOutput;
		mDesignation = designation;
		mUseForSelect = useForSelect;
	}

	@Override
	public double getFactor() {
		return this.mFactor;
	}
	
	@Override
	public BigDecimal getFactorAsBigDecimal() {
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
		// All three constants are built with true, so each appears in getValuesForSelect.
		return this.mUseForSelect;
	}
	
	public static UnitWeight getDefault() {
		return UnitWeight.KILOGRAMM;
	}

	@Override
	public String toString() {
		return getDesignationFromRegistry();
	}
	
	private String getDesignationFromRegistry() {
		// WARNING! requires ConstrCalcApplication initialized !!
		return UnitRegistry.getInstance()
				.getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
	}

}
