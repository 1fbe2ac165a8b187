/*
 * Defines volume units whose factors give each size in cubic metres, so METER3 is both the default
 * and the base for conversion. METER3 prints six decimals and the smaller units two. A converted
 * value takes the target constant's scale.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

public enum UnitVolume implements Unit {
	/**
	 * Scale 6 bounds precision of normalised volumes; 1 cm3 (and a 0.00195 m3 brick) survives it.
	 */
	METER3(1.0, 6, "м3", true),
	/**
	 * A brick of 0.00195 m3 shown in DECIMETER3 is 0.00195 / 0.001 = 1.95.
	 */
	DECIMETER3(1E-3, 2, "дм3", true),
	CENTIMETER3(1E-6, 2, "см3", true),
	/**
	 * Normalising at scale 6 with HALF_DOWN turns 500 mm3 or less into 0.000000 m3. 501 mm3
	 * becomes 0.000001 m3.
	 */
	MILLIMETER3(1E-9, 2, "мм3", true);

	private final double mFactor;
	private final int mDefaultScaleForOutput;
	private final String mDesignation;
	private final boolean mUseForSelect;
	
	UnitVolume(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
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
		// All four constants are built with true, so getValuesForSelect returns all four.
		return this.mUseForSelect;
	}

	public static UnitVolume getDefault() {
		return UnitVolume.METER3;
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
