/*
 * For one piece of given size and density, answers two questions. First, how many pieces fill a
 * source volume, and what they weigh and cost. Second, what volume, weight and cost a source piece
 * count has. Both answers use the inherited calc for one-piece volume and weight, then this
 * class's calcCost, which returns a price instead of storing it. The defaults ask about a volume
 * of 1 and 1000 pieces.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.MathTools;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.math.BigDecimal;

public class CalcSizeToAny extends CalcSizeDensityToWeight {

	private static final long serialVersionUID = 1L;

	// By volume source
	private ValuePriceFor mSourcePrice;
	private ValueVolume mSourceVolume;

	// By amount source
	private ValueAmount mSourceAmount;

	// By volume result
	private ValueAmount mResultAmountInVolume;
	private ValueWeight mResultWeightInVolume;
	private ValuePrice mResultCostInVolume;

	// By amount result
	private ValueVolume mResultVolumeInAmount;
	private ValueWeight mResultWeightInAmount;
	private ValuePrice mResultCostInAmount;

	/**
	 * There is no reset call here. The superclass constructors call reset, which dispatches to
	 * this override, and because these fields have no initialisers the values it sets are kept.
	 */
	public CalcSizeToAny() {
		super(CalcType.SIZE_TO_ANY);
	}

	@Override
	public void calc() {
		super.calc();

		BigDecimal volume = getSourceVolume().norm().decimalValue();
		BigDecimal onePieceVolume = getResultVolume().norm().decimalValue();
		// The piece count is left as a fraction; the division by the one-piece volume goes through
		// MathTools.divide, which throws on a zero size.
		BigDecimal amount = MathTools.divide(volume, onePieceVolume);
		mResultAmountInVolume = new ValueAmount(amount);
		// The price is chosen by its unit: a volume price uses the source volume and a piece price
		// uses the fractional count.
		mResultCostInVolume = calcCost(getSourceVolume(), mResultAmountInVolume);
		mResultWeightInVolume = new ValueWeight(mResultAmountInVolume.norm().decimalValue().multiply(getResultWeight().norm().decimalValue()));

		// The second question reuses the one-piece figures: volume and weight scale with the
		// source amount, so 1000 pieces of volume 0.002 give a volume of 2.
		amount = getSourceAmount().norm().decimalValue();
		BigDecimal resultVolume = getResultVolume().norm().decimalValue().multiply(amount);
		mResultVolumeInAmount = new ValueVolume(resultVolume);
		mResultCostInAmount = calcCost(mResultVolumeInAmount, getSourceAmount());
		mResultWeightInAmount = new ValueWeight(getSourceAmount().norm().decimalValue().multiply(getResultWeight().norm().decimalValue()));
	}

	/**
	 * Returns the cost instead of storing it, so both questions keep separate results. RUB_FOR_M3
	 * multiplies the normalised price by the volume, RUB_FOR_PCS by the amount, and any other unit
	 * yields an empty ValuePrice.
	 */
	protected ValuePrice calcCost(ValueVolume volume, ValueAmount amount) {
		BigDecimal price = mSourcePrice.norm().decimalValue();
		switch (getSourcePrice().getUnit()) {
		case RUB_FOR_M3:
			BigDecimal cost = price.multiply(volume.norm().decimalValue());
			return new ValuePrice(cost);
		case RUB_FOR_PCS:
			cost = price.multiply(amount.norm().decimalValue());
			return new ValuePrice(cost);
		default:
			return new ValuePrice();
		}
	}

	/* Getters and setters start */

	public ValuePriceFor getSourcePrice() {
		return mSourcePrice;
	}

	public void setSourcePrice(ValuePriceFor price) {
		mSourcePrice = price;
	}

	public ValueVolume getSourceVolume() {
		return mSourceVolume;
	}

	public void setSourceVolume(ValueVolume sourceVolume) {
		mSourceVolume = sourceVolume;
	}

	public ValueAmount getResultAmountInVolume() {
		return mResultAmountInVolume;
	}

	public ValueWeight getResultWeightInVolume() {
		return mResultWeightInVolume;
	}

	public ValuePrice getResultCostInVolume() {
		return mResultCostInVolume;
	}

	public ValueAmount getSourceAmount() {
		return mSourceAmount;
	}

	public void setSourceAmount(ValueAmount sourceAmount) {
		mSourceAmount = sourceAmount;
	}

	public ValueVolume getResultVolumeInAmount() {
		return mResultVolumeInAmount;
	}

	public ValueWeight getResultWeightInAmount() {
		return mResultWeightInAmount;
	}

	public ValuePrice getResultCostInAmount() {
		return mResultCostInAmount;
	}

	/* Getters and setters end */

	@Override
	public void reset() {
		// super.reset() restores the size, density and their results before the defaults below are
		// set.
		super.reset();

		// By volume source
		mSourcePrice = new ValuePriceFor();
		mSourceVolume = new ValueVolume(1d);
		// By volume result
		mResultAmountInVolume = new ValueAmount();
		mResultWeightInVolume = new ValueWeight();
		mResultCostInVolume = new ValuePrice();

		// By amount source
		mSourceAmount = new ValueAmount(1000d);
		// By amount result
		mResultVolumeInAmount = new ValueVolume();
		mResultWeightInAmount = new ValueWeight();
		mResultCostInAmount = new ValuePrice();
	}

}
