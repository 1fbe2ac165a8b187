/*
 * Holds a current as a BigDecimal tied to a UnitCurrent. norm converts the number to the default
 * unit through UnitTools. toString prints the number at the chosen unit's output scale, followed
 * by the unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitCurrent;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueCurrent extends ValueUnitedAbstract<UnitCurrent> {

	private static final long serialVersionUID = 1L;

	public ValueCurrent() {
		super(UnitCurrent.getDefault(), BigDecimal.ZERO);
	}

	public ValueCurrent(BigDecimal value) {
		this(UnitCurrent.getDefault(), value);
	}

	public ValueCurrent(double value) {
		this(UnitCurrent.getDefault(), value);
	}

	public ValueCurrent(UnitCurrent unit, BigDecimal value) {
		super(unit, value);
	}

	public ValueCurrent(UnitCurrent unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}

	@Override
	public ValueCurrent norm(){
		// The result starts in the default unit with zero and then takes the converted number. A
		// null value stays null rather than causing an error.
		ValueCurrent res = new ValueCurrent();
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}

	@Override
	public String toString() {
		// Unlike fixed-scale values such as money, the number of decimals here follows the unit
		// that is set.
		int scale = getUnit().getDefaultScaleForOutput();

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
