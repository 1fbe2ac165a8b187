/*
 * Holds money as a BigDecimal tied to a UnitMoney. norm converts the number to the default unit
 * through UnitTools. toString always prints two decimals, followed by the unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitMoney;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueMoney extends ValueUnitedAbstract<UnitMoney> {

	private static final long serialVersionUID = 1L;

	public ValueMoney() {
		super(UnitMoney.getDefault(), BigDecimal.ZERO);
	}
	
	public ValueMoney(BigDecimal value) {
		this(UnitMoney.getDefault(), value);
	}
	
	public ValueMoney(double value) {
		this(UnitMoney.getDefault(), value);
	}
	
	public ValueMoney(UnitMoney unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValueMoney(UnitMoney unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValueMoney norm(){
		ValueMoney res = new ValueMoney();
		// The result is built in the default unit and then takes the converted number. A null
		// value stays null.
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// Two decimals are used regardless of the unit's output scale, so 12.345 prints as 12.35
		// under HALF_UP.
		int scale = 2;

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
