/*
 * Holds a density as a BigDecimal tied to a UnitDensity, with constructors for BigDecimal or
 * double input. norm converts the number to the default unit through UnitTools. toString always
 * prints six decimals.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitDensity;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueDensity extends ValueUnitedAbstract<UnitDensity> {

    private static final long serialVersionUID = 1L;

    public ValueDensity() {
        super(UnitDensity.getDefault(), BigDecimal.ZERO);
    }

    public ValueDensity(BigDecimal value) {
        this(UnitDensity.getDefault(), value);
    }

    public ValueDensity(double value) {
        this(UnitDensity.getDefault(), value);
    }

    public ValueDensity(UnitDensity unit, BigDecimal value) {
        super(unit, value);
    }

    public ValueDensity(UnitDensity unit, double value) {
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValueDensity norm() {
        ValueDensity res = new ValueDensity();
        // Only the number comes from the conversion; the unit comes from the no-argument
        // constructor. A null value stays null.
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        // Six decimals are used whatever the unit, so 1.5 prints as 1.500000, and the unit's
        // output scale is ignored.
        int scale = 6;

        return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
    }

}
