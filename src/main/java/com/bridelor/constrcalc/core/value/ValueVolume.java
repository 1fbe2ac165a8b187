/*
 * Pairs a BigDecimal with a UnitVolume, defaulting to UnitVolume.getDefault();
 * ValueSize3d.getVolume creates these from a double product. norm returns a new default-unit copy.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitTools;
import com.bridelor.constrcalc.core.unit.UnitVolume;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueVolume extends ValueUnitedAbstract<UnitVolume> {

    private static final long serialVersionUID = 1L;

    public ValueVolume() {
        super(UnitVolume.getDefault(), BigDecimal.ZERO);
    }

    public ValueVolume(BigDecimal value) {
        this(UnitVolume.getDefault(), value);
    }

    public ValueVolume(double value) {
        this(UnitVolume.getDefault(), value);
    }

    public ValueVolume(UnitVolume unit, BigDecimal value) {
        super(unit, value);
    }

    public ValueVolume(UnitVolume unit, double value) {
        super(unit, BigDecimal.valueOf(value));
    }

    @Override
    public ValueVolume norm() {
        ValueVolume res = new ValueVolume();
        // Null stays null; a non-null value goes through UnitTools.normValue.
        res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
        return res;
    }

    @Override
    public String toString() {
        // Six decimals keep small volumes visible: 0.0000125 prints as "0.000013" after HALF_UP
        // rounding.
        int scale = 6;
        return getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + getUnit().toString();
    }
}
