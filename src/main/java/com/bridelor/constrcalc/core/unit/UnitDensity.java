/*
 * Density units with factors relative to kg/m3: 1, 1000 and 1730, each printed with 4 decimals.
 * The enum has no selection flag field, so isUsedForSelect is true for every member. Kilograms per
 * cubic metre are the default.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения плотности
 */
public enum UnitDensity implements Unit {

    /* @formatter:off */
    KG_M3(      1d,                 4,  "кг/м3"     ),
    /**
     * One g/cm3 equals 1000 kg/m3, which gives the factor of 1000.
     */
    G_CM3(      1000d,              4,  "г/см3"     ),
    /**
     * 1730 is the rounded value in kg/m3 of one ounce per cubic inch.
     */
    OZ_IN3(     1730d,              4,  "oz/in3"    )
    ;
    /* @formatter:on */

    private final double mFactor;

    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private UnitDensity(double factor, int defaultScaleForOutput, String designation) {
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
        // valueOf turns 1730d into 1730.0 via the double's text form.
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

    public static UnitDensity getDefault() {
        return KG_M3;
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
