/*
 * Money unit with the single member RUB, which has factor 1, two output decimals and is also the
 * default. There is no selection flag field, so isUsedForSelect always returns true. toString
 * returns the designation from the unit registry, not the stored one.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения денежной суммы
 */
public enum UnitMoney implements Unit {

    /* @formatter:off */
    RUB(   1d,                2, "р")
    ;
    /* @formatter:on */

    private final double mFactor;

    /**
     * Two decimal places are used for output.
     */
    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private UnitMoney(double factor, int defaultScaleForOutput, String designation) {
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
        // valueOf(1d) gives 1.0 with scale 1, not 1 with scale 0, which matters to
        // BigDecimal.equals because it compares scale.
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
        return true;
    }

    public static UnitMoney getDefault() {
        return RUB;
    }

    @Override
    public String toString() {
        // Requires the application singleton and its context at call time.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
