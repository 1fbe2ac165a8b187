/*
 * Holds a period as a BigDecimal tied to a UnitPeriod. norm converts the number to the default
 * unit through UnitTools. toString always prints two decimals, followed by the unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitPeriod;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValuePeriod extends ValueUnitedAbstract<UnitPeriod> {

	private static final long serialVersionUID = 1L;

	public ValuePeriod() {
		super(UnitPeriod.getDefault(), BigDecimal.ZERO);
	}
	
	public ValuePeriod(BigDecimal value) {
		this(UnitPeriod.getDefault(), value);
	}
	
	public ValuePeriod(double value) {
		this(UnitPeriod.getDefault(), value);
	}
	
	public ValuePeriod(UnitPeriod unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValuePeriod(UnitPeriod unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValuePeriod norm(){
		ValuePeriod res = new ValuePeriod();
		// Only the number is converted; the default unit comes from the no-argument constructor. A
		// null value stays null.
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// Two decimals regardless of the unit, so 0.005 prints as 0.01 under HALF_UP.
		int scale = 2;

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
