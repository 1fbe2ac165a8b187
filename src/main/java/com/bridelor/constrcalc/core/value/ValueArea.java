/*
 * Holds an area as a BigDecimal tied to a UnitArea. norm converts the number to the default unit
 * through UnitTools. toString prints the number at the unit's own output scale, followed by the
 * unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitArea;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueArea extends ValueUnitedAbstract<UnitArea> {

	private static final long serialVersionUID = 1L;

	public ValueArea() {
		super(UnitArea.getDefault(), BigDecimal.ZERO);
	}
	
	public ValueArea(BigDecimal value) {
		this(UnitArea.getDefault(), value);
	}
	
	public ValueArea(double value) {
		this(UnitArea.getDefault(), value);
	}
	
	public ValueArea(UnitArea unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValueArea(UnitArea unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValueArea norm(){
		// The result starts in the default unit with zero and then takes the converted number. A
		// null value stays null.
		ValueArea res = new ValueArea();
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// Display rounds HALF_UP while UnitTools conversion rounds HALF_DOWN, so an exact half
		// beyond this scale is handled differently by the two.
		int scale = getUnit().getDefaultScaleForOutput();

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
