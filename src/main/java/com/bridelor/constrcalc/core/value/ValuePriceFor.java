/*
 * Pairs a BigDecimal with a UnitPriceFor, defaulting to UnitPriceFor.getDefault() when no unit is
 * given; norm yields a new default-unit copy whose value comes from UnitTools.normValue.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValuePriceFor extends ValueUnitedAbstract<UnitPriceFor> {

    private static final long serialVersionUID = 1L;

    public ValuePriceFor() {
        super(UnitPriceFor.getDefault(), BigDecimal.ZERO);
    }

    public ValuePriceFor(BigDecimal value) {
        this(UnitPriceFor.getDefault(), value);
    }

    public ValuePriceFor(double value) {
        this(UnitPriceFor.getDefault(), value);
    }

    public ValuePriceFor(UnitPriceFor unit, BigDecimal value) {
        super(unit, value);
    }

    public ValuePriceFor(UnitPriceFor unit, double value) {
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValuePriceFor norm() {
        ValuePriceFor res = new ValuePriceFor();
        // Null stays null, so norm of an empty value gives an empty value rather than an
        // exception.
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        // Fixed two-decimal output regardless of unit, e.g. 7.005 becomes "7.01" with HALF_UP
        // rounding.
        int scale = 2;
        return getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + getUnit().toString();
    }
}
