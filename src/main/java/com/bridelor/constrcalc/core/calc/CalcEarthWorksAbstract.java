/*
 * Shared base for earth-work calculations. Subclasses compute a volume, store it with
 * setResultVolume, and then call calcEarthWorksCost, which multiplies that volume by the price per
 * cubic metre held here. The order matters, because the cost reads whatever volume was stored
 * last.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitPrice;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueVolume;

public abstract class CalcEarthWorksAbstract extends CalcAbstract {
	private static final long serialVersionUID = 1L;
	private ValuePriceFor mSourceEarthWorksPrice;
	private ValueVolume mResultVolume;
	private ValuePrice mResultEarthWorksCost;

    /**
     * reset() can be overridden, so this call already runs a subclass's reset; the subclasses
     * shown here call it again from their own constructors.
     */
    public CalcEarthWorksAbstract(CalcType type) {
        super(type);
        reset();
    }

	public ValuePriceFor getSourceEarthWorksPrice() {
		return mSourceEarthWorksPrice;
	}

	public void setSourceEarthWorksPrice(ValuePriceFor sourceEarthWorksPrice) {
		mSourceEarthWorksPrice = sourceEarthWorksPrice;
	}

	public ValueVolume getResultVolume() {
		return mResultVolume;
	}

	protected void setResultVolume(ValueVolume resultVolume) {
		mResultVolume = resultVolume;
	}

	public ValuePrice getResultEarthWorksCost() {
		return mResultEarthWorksCost;
	}

    @Override
    public void reset() {
    	mSourceEarthWorksPrice = new ValuePriceFor(UnitPriceFor.RUB_FOR_M3, 0d);
    	mResultVolume = new ValueVolume();
    	mResultEarthWorksCost = new ValuePrice();
    }

	protected void calcEarthWorksCost() {
		// The price must be in RUB_FOR_M3, and any other unit raises an AssertionError; it is
		// thrown explicitly, so it does not depend on assertions being enabled.
		if (getSourceEarthWorksPrice().getUnit() != UnitPriceFor.RUB_FOR_M3) {
			throw new AssertionError();
		}

		final double v = getResultVolume().norm().doubleValue();
		final double p = getSourceEarthWorksPrice().norm().doubleValue();
		final double c = v * p;

		mResultEarthWorksCost = new ValuePrice(UnitPrice.RUB, c);
	}
}
