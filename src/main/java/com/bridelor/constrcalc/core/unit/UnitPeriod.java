/*
 * Period units counted in days: a day is 1, a month 31 and a year 365. Every member prints whole
 * numbers and is offered for selection, and the month is the default. toString takes its text from
 * the unit registry.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения периода времени
 */
public enum UnitPeriod implements Unit {

    /* @formatter:off */
    DAY(1d,             0, "дн"),
    /**
     * Fixed at 31 days, so 2 months span a factor of 62 days.
     */
    MONTH(31d,          0, "мес"),
    /**
     * A fixed 365 days.
     */
    YEAR(365d,          0, "г")
    ;
    /* @formatter:on */

    private final double mFactor;

    /**
     * Zero decimals, so periods are shown as whole numbers.
     */
    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private UnitPeriod(double factor, int defaultScaleForOutput, String designation) {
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

    public static UnitPeriod getDefault() {
        // MONTH is the default even though DAY has factor 1.
        return MONTH;
    }

    @Override
    public String toString() {
        // The registry lookup needs the application context at call time.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
