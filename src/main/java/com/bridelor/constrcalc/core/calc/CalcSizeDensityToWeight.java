/*
 * Extends the size-to-volume calculation with a density input and gives the weight of one piece as
 * density times the computed volume. The public constructor is for using this calculator on its
 * own, and the protected one lets subclasses pass their own CalcType.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.math.BigDecimal;

public class CalcSizeDensityToWeight extends CalcSizeToVolume {

	private static final long serialVersionUID = 1L;

	// Source
	private ValueDensity mSourceDensity;

	// Result
	private ValueWeight mResultWeight;

	protected CalcSizeDensityToWeight(CalcType type) {
		super(type);
		reset();
	}

	public CalcSizeDensityToWeight() {
		super(CalcType.SIZE_DENSITY_TO_WEIGHT);
		reset();
	}

	@Override
	public void calc() {
		// Must run first, because it fills the result volume that the weight is taken from.
		super.calc();
		BigDecimal d = getSourceDensity().norm().decimalValue();
		BigDecimal v = getResultVolume().norm().decimalValue();
		BigDecimal w = d.multiply(v);
		mResultWeight = new ValueWeight(w);
	}

	/* Source getters and setters start */

	public ValueDensity getSourceDensity() {
		return mSourceDensity;
	}

	public void setSourceDensity(ValueDensity sourceDensity) {
		mSourceDensity = sourceDensity;
	}

	/* Source getters and setters end */

	/* Result getters start */

	public ValueWeight getResultWeight() {
		return mResultWeight;
	}

	/* Result getters end */

	@Override
	public void reset() {
		// Resets the size and volume first, then the density and weight.
		super.reset();
		mSourceDensity = new ValueDensity();
		mResultWeight = new ValueWeight();
	}

}
