/*
 * Holds an amount as a BigDecimal tied to a UnitAmount. Its constructors fill in the default unit
 * when none is given and accept BigDecimal or double input. norm converts the number to the
 * default unit through UnitTools. toString prints the rounded number followed by the unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueAmount extends ValueUnitedAbstract<UnitAmount> {

	private static final long serialVersionUID = 1L;

	public ValueAmount() {
		super(UnitAmount.getDefault(), BigDecimal.ZERO);
	}
	
	public ValueAmount(BigDecimal value) {
		this(UnitAmount.getDefault(), value);
	}
	
	public ValueAmount(double value) {
		this(UnitAmount.getDefault(), value);
	}
	
	public ValueAmount(UnitAmount unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValueAmount(UnitAmount unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValueAmount norm(){
		// The no-argument instance already has the default unit, so only the converted number is
		// copied in. A null value stays null.
		ValueAmount res = new ValueAmount();
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// A negative scale from getScale falls back to two places, so 3.456 prints as 3.46 under
		// HALF_UP. The value must not be null here.
		int scale = getScale() >= 0 ? getScale() : 2;

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}
	
}
