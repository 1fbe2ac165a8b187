/*
 * Electric current units, the ampere and the milliampere, with factors 1 and 0.001 relative to the
 * ampere, which is the default. Milliamperes print with 4 decimals and amperes with 2. toString
 * asks the unit registry for the designation through the application context.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения силы тока
 */
public enum UnitCurrent implements Unit {

    /* @formatter:off */
    AMPER(      1d,             2, "А",   true),
    /**
     * Factor 0.001 states that one milliampere is a thousandth of the base unit. The scale of 4
     * keeps output digits below one milliampere.
     */
    MILLIAMPER( 0.001d,         4, "мА",  true)
    ;
    /* @formatter:on */

    private final double mFactor;

    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private final boolean mUseForSelect;

    private UnitCurrent(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
        mFactor = factor;
        mDefaultScaleForOutput = defaultScaleForOutput;
        mDesignation = designation;
        mUseForSelect = useForSelect;
    }

    @Override
    public double getFactor() {
        return mFactor;
    }

    @Override
    public BigDecimal getFactorAsBigDecimal() {
        // valueOf(0.001) yields exactly 0.001, because it goes through the double's decimal text.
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
        return mUseForSelect;
    }

    public static UnitCurrent getDefault() {
        return AMPER;
    }

    @Override
    public String toString() {
        // Depends on the application singleton being available whenever it is called.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
