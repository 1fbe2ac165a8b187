/*
 * Adds a price input and a cost result on top of the size, density and weight chain. It has no
 * calc of its own: a subclass runs the inherited calc and then calls calcCost with the volume and
 * piece count it has found. CalcVolumeToAmountWeightCost uses it this way.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueVolume;

import java.math.BigDecimal;

public abstract class CalcSizeDensityPriceAbstract extends CalcSizeDensityToWeight {

	private static final long serialVersionUID = 1L;

	// Source
	private ValuePriceFor mSourcePrice;

	// Result
	private ValuePrice mResultCost;

	protected CalcSizeDensityPriceAbstract(CalcType type) {
		super(type);
		reset();
	}

	/* Source getters and setters start */

	public ValuePriceFor getSourcePrice() {
		return mSourcePrice;
	}

	public void setSourcePrice(ValuePriceFor price) {
		mSourcePrice = price;
	}

	/* Source getters and setters end */

	/* Result getters and setters start */

	protected void setResultCost(ValuePrice cost) {
		mResultCost = cost;
	}

	public ValuePrice getResultCost() {
		return mResultCost;
	}

	/* Result getters and setters end */

	protected void calcCost(ValueVolume volume, ValueAmount amount) {
		// Normalises the price, then multiplies by the volume for RUB_FOR_M3 or by the amount for
		// RUB_FOR_PCS. Any other unit leaves an empty ValuePrice. Each call replaces the stored
		// cost.
		BigDecimal price = mSourcePrice.norm().decimalValue();
		switch (getSourcePrice().getUnit()) {
		case RUB_FOR_M3:
			BigDecimal cost = price.multiply(volume.norm().decimalValue());
			mResultCost = new ValuePrice(cost);
			break;
		case RUB_FOR_PCS:
			cost = price.multiply(amount.norm().decimalValue());
			mResultCost = new ValuePrice(cost);
			break;
		default:
			mResultCost = new ValuePrice();
		}
	}

	@Override
	public void reset() {
		// super.reset() runs first so the size, density and weight fields are reset too.
		super.reset();
		mSourcePrice = new ValuePriceFor();
		mResultCost = new ValuePrice();
	}

}
