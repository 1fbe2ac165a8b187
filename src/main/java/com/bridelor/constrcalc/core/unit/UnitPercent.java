/*
 * Percent unit with the single member PERCENT, which has factor 1, two output decimals and is
 * flagged for selection. It is also the default. toString returns the designation looked up in the
 * unit registry through the application context.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения процента
 */
public enum UnitPercent implements Unit {

    /* @formatter:off */
    PERCENT(    1d,                 2, "%", true)
    ;
    /* @formatter:on */

    private final double mFactor;

    /**
     * Two output decimals, so a value would show as, for example, 12.50.
     */
    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private final boolean mUseForSelect;

    private UnitPercent(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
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
        // valueOf(1d) gives 1.0 with scale 1, because it goes through the double's text form.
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
        // The flag is stored per constant; for PERCENT it is true.
        return mUseForSelect;
    }

    public static UnitPercent getDefault() {
        return PERCENT;
    }

    @Override
    public String toString() {
        // Needs the application singleton to exist whenever it is called.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
