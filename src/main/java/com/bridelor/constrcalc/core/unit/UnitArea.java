/*
 * Area units with factors relative to the square metre: 1, 0.01, 0.0001 and 0.000001 for m2, dm2,
 * cm2 and mm2. All four are offered for selection, and the square metre is the default. toString
 * returns the designation from the unit registry rather than the one stored here.
 */
package com.bridelor.constrcalc.core.unit;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.misc.UnitRegistry;

import java.math.BigDecimal;

/**
 * Единицы измерения площади
 */
public enum UnitArea implements Unit {

    /* @formatter:off */
    // scale 6 keeps a brick's face (0.01625 m2) through normalisation, and so its volume
    METER2(         1d,                   6, "м2",    true),
    /**
     * The factor is the square of the decimetre length: 0.1 x 0.1 = 0.01.
     */
    DECIMETER2(     0.01d,                2, "дм2",   true),
    CENTIMETER2(    0.0001d,              2, "см2",   true),
    /**
     * 0.000001 is 0.001 squared, so 1 000 000 mm2 make 1 m2.
     */
    MILLIMETER2(    0.000001d,            1, "мм2",   true)
    ;
    /* @formatter:on */

    private final double mFactor;

    private final int mDefaultScaleForOutput;

    private final String mDesignation;

    private final boolean mUseForSelect;

    private UnitArea(double factor, int defaultScaleForOutput, String designation, boolean useForSelect) {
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
        // valueOf uses the double's shortest decimal text, so 0.0001 becomes exactly 0.0001 and
        // not the long binary expansion that new BigDecimal(double) would give.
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

    public static UnitArea getDefault() {
        return METER2;
    }

    @Override
    public String toString() {
        // Requires the application singleton and its context whenever it is called.
        return getDesignationFromRegistry();
    }

    private String getDesignationFromRegistry() {
        return UnitRegistry.getInstance().getUnitDesignation(ConstrCalcApplication.getInstance().getApplicationContext(), this);
    }
}
