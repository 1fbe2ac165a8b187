/*
 * Holds a percentage as a BigDecimal tied to a UnitPercent. norm converts the number to the
 * default unit through UnitTools. toString always prints two decimals, followed by the unit's
 * text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitPercent;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValuePercent extends ValueUnitedAbstract<UnitPercent> {

	private static final long serialVersionUID = 1L;

	public ValuePercent() {
		super(UnitPercent.getDefault(), BigDecimal.ZERO);
	}
	
	public ValuePercent(BigDecimal value) {
		this(UnitPercent.getDefault(), value);
	}
	
	public ValuePercent(double value) {
		this(UnitPercent.getDefault(), value);
	}
	
	public ValuePercent(UnitPercent unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValuePercent(UnitPercent unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValuePercent norm(){
		ValuePercent res = new ValuePercent();
		// The result starts in the default unit and then takes the converted number. A null value
		// stays null.
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// The scale is fixed at two, so 7.125 prints as 7.13 under HALF_UP, whatever unit is set.
		int scale = 2;

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
