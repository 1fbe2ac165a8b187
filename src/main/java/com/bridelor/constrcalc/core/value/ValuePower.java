/*
 * Holds a power figure as a BigDecimal paired with a UnitPower, reusing ValueUnitedAbstract for
 * storage. Constructors without a unit use UnitPower.getDefault(), and toString rounds to the
 * scale the unit itself reports for output.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitPower;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValuePower extends ValueUnitedAbstract<UnitPower> {

    private static final long serialVersionUID = 1L;

    public ValuePower() {
        super(UnitPower.getDefault(), BigDecimal.ZERO);
    }

    public ValuePower(BigDecimal value) {
        this(UnitPower.getDefault(), value);
    }

    public ValuePower(double value) {
        this(UnitPower.getDefault(), value);
    }

    public ValuePower(UnitPower unit, BigDecimal value) {
        super(unit, value);
    }

    public ValuePower(UnitPower unit, double value) {
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValuePower norm() {
        ValuePower res = new ValuePower();
        // A null value is carried over as null rather than converted; the copy keeps the default
        // unit set by the no-arg constructor, not this object's unit.
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        int scale = getUnit().getDefaultScaleForOutput();
        return getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + getUnit().toString();
    }
}
