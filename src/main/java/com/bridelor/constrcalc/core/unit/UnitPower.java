/*
 * Power units, the watt and the kilowatt, with factors 1 and 1000 relative to the watt, both
 * printed with two decimals. Every member is selectable and the watt is the default. toString
 * resolves the designation through the unit registry.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения мощности
 */
public enum UnitPower implements Unit {

    /* @formatter:off */
    WATT(   1d,             2, "Вт"     ),
    /**
     * Factor 1000 means 1.5 kW equals 1500 W.
     */
    KILOWATT(1000d,         2, "кВт"    )
    ;
    /* @formatter:on */

    private final double mFactor;

    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private UnitPower(double factor, int defaultScaleForOutput, String designation) {
        mFactor = factor;
        mDefaultScaleForOutput = defaultScaleForOutput;
        mDesignation = designation;
    }

    @Override
    public double getFactor() {
        return mFactor;
    }

    @Override
    public BigDecimal getFactorAsBigDecimal() {
        // valueOf(1000d) yields 1000.0 with scale 1, through the double's text form.
        return BigDecimal.valueOf(mFactor);
    }

    @Override
    public String getDesignation() {
        return mDesignation;
    }

    @Override
    public int getDefaultScaleForOutput() {
        return mDefaultScaleForOutput;
    }

    @Override
    public boolean isUsedForSelect() {
        // There is no flag field, so both members report true.
        return true;
    }

    public static UnitPower getDefault() {
        return WATT;
    }

    @Override
    public String toString() {
        // Needs the application singleton to be available whenever it is called.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
