/*
 * Pairs a BigDecimal with a UnitWeight, defaulting to UnitWeight.getDefault() when no unit is
 * given; norm returns a new default-unit copy converted by UnitTools.normValue.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitTools;
import com.bridelor.constrcalc.core.unit.UnitWeight;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueWeight extends ValueUnitedAbstract<UnitWeight> {

    private static final long serialVersionUID = 1L;

    public ValueWeight() {
        super(UnitWeight.getDefault(), BigDecimal.ZERO);
    }

    public ValueWeight(BigDecimal value) {
        this(UnitWeight.getDefault(), value);
    }

    public ValueWeight(double value) {
        this(UnitWeight.getDefault(), value);
    }

    public ValueWeight(UnitWeight unit, BigDecimal value) {
        super(unit, value);
    }

    public ValueWeight(UnitWeight unit, double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its binary
        // expansion.
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValueWeight norm() {
        ValueWeight res = new ValueWeight();
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        // Four decimals, fixed: 1.23456 prints as "1.2346" before the unit text; a null value
        // throws here.
        int scale = 4;
        return getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + getUnit().toString();
    }
}
