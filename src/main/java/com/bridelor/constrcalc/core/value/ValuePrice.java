/*
 * Pairs a BigDecimal price with a UnitPrice, following the same constructor and norm pattern as
 * the other single-unit values.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitPrice;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValuePrice extends ValueUnitedAbstract<UnitPrice> {

    private static final long serialVersionUID = 1L;

    public ValuePrice() {
        super(UnitPrice.getDefault(), BigDecimal.ZERO);
    }

    public ValuePrice(BigDecimal value) {
        this(UnitPrice.getDefault(), value);
    }

    public ValuePrice(double value) {
        this(UnitPrice.getDefault(), value);
    }

    public ValuePrice(UnitPrice unit, BigDecimal value) {
        super(unit, value);
    }

    public ValuePrice(UnitPrice unit, double value) {
        // BigDecimal.valueOf goes through Double.toString, so 19.99 is stored as exactly 19.99
        // rather than its binary expansion.
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValuePrice norm() {
        ValuePrice res = new ValuePrice();
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        // Always two decimals whatever the unit: 3.145 rounds HALF_UP to "3.15" before the unit
        // text is appended; a null value fails here.
        int scale = 2;
        return getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + getUnit().toString();
    }
}
