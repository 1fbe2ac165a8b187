/*
 * Given one piece's size, density and price and a total volume, finds how many pieces fill that
 * volume, their weight and their cost. calc runs the inherited size-to-volume-to-weight chain,
 * then divides the source volume by the one-piece volume. It then stores the cost through
 * calcCost. CalcMaterialForWall uses it to get its cost.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.MathTools;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.math.BigDecimal;

public class CalcVolumeToAmountWeightCost extends CalcSizeDensityPriceAbstract {

	private static final long serialVersionUID = 1L;

	// Source
	private ValueVolume mSourceVolume;

	// Result
	private ValueAmount mResultAmountInVolume;
	private ValueWeight mResultWeightInVolume;

	public CalcVolumeToAmountWeightCost() {
		// Fields are set by the reset that the superclass constructors call, which dispatches to
		// the override here.
		super(CalcType.VOLUME_TO_AMOUNT_WEIGHT_COST);
	}

	@Override
	public void calc() {
		super.calc();

		BigDecimal volume = getSourceVolume().norm().decimalValue();
		BigDecimal onePieceVolume = getResultVolume().norm().decimalValue();
		// The count stays fractional: a volume of 1 over a one-piece volume of 0.00195 gives about
		// 512.8.
		BigDecimal amount = MathTools.divide(volume, onePieceVolume);
		mResultAmountInVolume = new ValueAmount(amount);
		calcCost(getSourceVolume(), mResultAmountInVolume);
		// The weight is the count times the one-piece weight set by super.calc.
		mResultWeightInVolume = new ValueWeight(mResultAmountInVolume.norm().decimalValue().multiply(getResultWeight().norm().decimalValue()));
	}

	/* Source getters and setters start */

	public ValueVolume getSourceVolume() {
		return mSourceVolume;
	}

	public void setSourceVolume(ValueVolume sourceVolume) {
		mSourceVolume = sourceVolume;
	}

	/* Source getters and setters end */

	/* Result getters start */

	public ValueAmount getResultAmountInVolume() {
		return mResultAmountInVolume;
	}

	public ValueWeight getResultWeightInVolume() {
		return mResultWeightInVolume;
	}

	/* Result getters end */

	@Override
	public void reset() {
		super.reset();
		mSourceVolume = new ValueVolume(1d);
		mResultAmountInVolume = new ValueAmount();
		mResultWeightInVolume = new ValueWeight();
	}

}
