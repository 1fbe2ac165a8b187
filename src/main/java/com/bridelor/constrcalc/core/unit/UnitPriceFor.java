/*
 * Defines two price-per-quantity units, RUB_FOR_M3 and RUB_FOR_PCS, each with factor 1.0, two
 * output decimals and a designation string. Both factors are equal, so converting between them
 * through UnitTools only rounds the number to two places. For example, 10.005 in RUB_FOR_PCS
 * normalises to 10.00, because HALF_DOWN sends an exact half toward zero.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

public enum UnitPriceFor implements Unit {
	RUB_FOR_M3(1.0, 2, "р/м3"),
	RUB_FOR_PCS(1.0, 2, "р/шт");
	
	private final double mFactor;
	private final int mDefaultScaleForOutput;
	private final String mDesignation;
	
	UnitPriceFor(double factor, int defaultScaleForOutput, String designation) {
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
		// Every constant returns true, so getValuesForSelect lists both.
		return true; // all are used
	}

	public static UnitPriceFor getDefault() {
		// normValue and the one-argument scaleValue take this constant as the base unit for the
		// enum.
		return UnitPriceFor.RUB_FOR_M3;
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
