/*
 * Stores the unit and BigDecimal value shared by the single-unit value types, plus an int scale
 * field with accessors. The subclasses shown here add only their default units, norm and toString.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.Unit;

import java.math.BigDecimal;

public abstract class ValueUnitedAbstract<U extends Unit> implements ValueUnited<U> {

    private static final long serialVersionUID = 1L;

    private U mUnit;
    private BigDecimal mValue;
    /**
     * -1 is the initial value; ValueAmount.toString then falls back to two decimals.
     */
    private int mScale = -1;

    /**
     * Private, so subclasses cannot rely on an implicit super() and must pass a unit and value.
     */
    private ValueUnitedAbstract() {
        // not allow empty constructor
    }

    protected ValueUnitedAbstract(U unit, BigDecimal value) {
        mUnit = unit;
        mValue = value;
    }

    @Override
    public U getUnit() {
        return mUnit;
    }

    @Override
    public void setUnit(U unit) {
        this.mUnit = unit;
    }

    @Override
    public BigDecimal getValue() {
        return mValue;
    }

    @Override
    public void setValue(BigDecimal value) {
        this.mValue = value;
    }

    public int getScale() {
        return mScale;
    }

    public void setScale(int scale) {
        this.mScale = scale;
    }

    @Override
    public BigDecimal decimalValue() {
        return getValue();
    }

    @Override
    public double doubleValue() {
        // Null maps to 0.0 here, while decimalValue passes null through unchanged.
        return getValue() != null ? getValue().doubleValue() : 0.0;
    }
}
