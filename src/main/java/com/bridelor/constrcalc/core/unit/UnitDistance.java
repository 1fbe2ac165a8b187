/*
 * Length units with factors relative to the metre, from the kilometre (1000) down to the
 * millimetre (0.001). Only the metre, centimetre and millimetre are flagged for selection lists.
 * The metre is the default, and toString fetches the designation from the unit registry.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения расстояния
 */
public enum UnitDistance implements Unit {

    /* @formatter:off */
    KILOMETER(  1000d,          6, "км",    false),
    /**
     * The metre keeps 4 output decimals, more than the centimetre and millimetre get.
     */
    METER(      1d,             4, "м",     true),
    /**
     * Kept out of selection lists like KILOMETER, yet its factor 0.1 still makes 10 dm equal 1 m.
     */
    DECIMETER(  0.1d,           2, "дм",    false),
    CENTIMETER( 0.01d,          2, "см",    true),
    MILLIMETER( 0.001d,         2, "мм",    true)
    ;
    /* @formatter:on */

    private final double mFactor;

    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private final boolean mUseForSelect;

    private UnitDistance(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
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
        // valueOf(0.01) gives exactly 0.01 rather than a binary approximation.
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
        // Returns false for KILOMETER and DECIMETER, so code that builds selection lists from this
        // flag leaves them out.
        return mUseForSelect;
    }

    public static UnitDistance getDefault() {
        return METER;
    }

    @Override
    public String toString() {
        // Needs the application singleton to resolve the designation.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
