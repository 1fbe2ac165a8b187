/*
 * Gives density as the source weight divided by a volume that each subclass supplies through
 * getCalculatedVolume. calc is final, so a subclass only provides the volume and its own inputs.
 * The constructor calls reset, which sets the weight to one kilogram and clears the result.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.MathTools;
import com.bridelor.constrcalc.core.unit.UnitWeight;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.math.BigDecimal;

public abstract class CalcWeightToDensityAbstract extends CalcAbstract {
	private static final long serialVersionUID = 1L;
	private ValueWeight mSourceWeight;
	private ValueDensity mResultDensity;
	protected CalcWeightToDensityAbstract(CalcType type) {
		super(type);
		reset();
	}
	@Override
	public final void calc() {
		BigDecimal w = getSourceWeight().norm().decimalValue();
		BigDecimal v = getCalculatedVolume().norm().decimalValue();
		// Both operands are normalized BigDecimals, and MathTools.divide forms the quotient stored
		// as the density.
		BigDecimal d = MathTools.divide(w, v);
		mResultDensity = new ValueDensity(d);
	}
	public ValueWeight getSourceWeight() {
		return mSourceWeight;
	}
	public void setSourceWeight(ValueWeight sourceWeight) {
		mSourceWeight = sourceWeight;
	}
	/**
	 * calc calls this on every run, so it must reflect the subclass's current source values.
	 */
	public abstract ValueVolume getCalculatedVolume();
	public ValueDensity getResultDensity() {
		return mResultDensity;
	}
	@Override
	public void reset() {
		mSourceWeight = new ValueWeight(UnitWeight.KILOGRAMM, 1.0);
		mResultDensity = new ValueDensity();
	}
}
