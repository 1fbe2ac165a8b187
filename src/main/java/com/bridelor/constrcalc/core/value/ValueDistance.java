/*
 * Holds a distance as a BigDecimal tied to a UnitDistance. norm converts the number to the default
 * unit through UnitTools. toString prints the number at the unit's output scale, followed by the
 * unit's text.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitTools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ValueDistance extends ValueUnitedAbstract<UnitDistance> {

	private static final long serialVersionUID = 1L;

	public ValueDistance() {
		super(UnitDistance.getDefault(), BigDecimal.ZERO);
	}
		
	public ValueDistance(BigDecimal value) {
		this(UnitDistance.getDefault(), value);
	}
	
	public ValueDistance(double value) {
		this(UnitDistance.getDefault(), value);
	}

	public ValueDistance(UnitDistance unit, BigDecimal value) {
		super(unit, value);
	}
	
	public ValueDistance(UnitDistance unit, double value) {
		super(unit, BigDecimal.valueOf(value));
	}
	
	@Override
	public ValueDistance norm(){
		ValueDistance res = new ValueDistance();
		// The new instance is in the default unit, so the converted number matches it. A null
		// value passes through as null.
		res.setValue(getValue() != null ? UnitTools.normValue(getUnit(), getValue()) : null);
		return res;
	}
	
	@Override
	public String toString() {
		// The rounding here is HALF_UP, while conversion in UnitTools uses HALF_DOWN.
		int scale = getUnit().getDefaultScaleForOutput();

		return this.getValue().setScale(scale, RoundingMode.HALF_UP).toPlainString() + this.getUnit().toString();
	}

}
