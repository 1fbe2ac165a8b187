/*
 * Computes a pit's excavation volume from its bottom and top rectangles and its depth, then prices
 * it through the parent's calcEarthWorksCost. It then subtracts a box the size of
 * mSourceInceptionSize, as deep as the pit, to get the backfill volume and its cost. The inputs
 * are mutable fields set through setters, and calc() must run before the results reflect them.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueVolume;

public class CalcEarthWorksFoundationTrench extends CalcEarthWorksAbstract {
	private static final long serialVersionUID = 1L;
	private ValueSize2d mSourceBottomSize;
	private ValueSize2d mSourceTopSize;
	private ValueDistance mSourceHeight;
	private ValueSize2d mSourceInceptionSize;
	private ValuePriceFor mSourceBackfillingPrice;
	private ValueVolume mResultBackFillingVolume;
	private ValuePrice mResultBackFillingCost;

    public CalcEarthWorksFoundationTrench() {
        super(CalcType.EARTH_WORKS_FOUNDATION_TRENCH);
        reset();
    }

	public ValueSize2d getSourceBottomSize() {
		return mSourceBottomSize;
	}

	public void setSourceBottomSize(ValueSize2d sourceBottomSize) {
		mSourceBottomSize = sourceBottomSize;
	}

	public ValueSize2d getSourceTopSize() {
		return mSourceTopSize;
	}

	public void setSourceTopSize(ValueSize2d sourceTopSize) {
		mSourceTopSize = sourceTopSize;
	}

	public ValueDistance getSourceHeight() {
		return mSourceHeight;
	}

	public void setSourceHeight(ValueDistance sourceHeight) {
		mSourceHeight = sourceHeight;
	}

	public ValueSize2d getSourceInceptionSize() {
		return mSourceInceptionSize;
	}

	public void setSourceInceptionSize(ValueSize2d sourceInceptionSize) {
		mSourceInceptionSize = sourceInceptionSize;
	}

	public ValuePriceFor getSourceBackfillingPrice() {
		return mSourceBackfillingPrice;
	}

	public void setSourceBackfillingPrice(ValuePriceFor sourceBackfillingPrice) {
		mSourceBackfillingPrice = sourceBackfillingPrice;
	}

	public ValueVolume getResultBackFillingVolume() {
		return mResultBackFillingVolume;
	}

	public ValuePrice getResultBackFillingCost() {
		return mResultBackFillingCost;
	}

	@Override
	public void calc() {
		// [M}
		// <<S_wide_bottom>> : \:V=\frac{h}{6} \left((2*a_1+a_2)*b_1 + (2*a_2+a_1)*b_2\right) \
		// [/M}

		final double h = getSourceHeight().norm().doubleValue();
        // The length and height of each size object give a1 and b1 for the bottom rectangle and a2
        // and b2 for the top one.
        final double a1 = getSourceBottomSize().getLength().norm().doubleValue();
        final double b1 = getSourceBottomSize().getHeight().norm().doubleValue();
        final double a2 = getSourceTopSize().getLength().norm().doubleValue();
        final double b2 = getSourceTopSize().getHeight().norm().doubleValue();
        // Example: a bottom of 2 × 1, a top of 4 × 3 and h = 1 give (2·2 + 4)·1 = 8 and (2·4 +
        // 2)·3 = 30, so v = 38 / 6 ≈ 6.33.
        final double v = h / 6d * ( (2d*a1 + a2)*b1 + (2d*a2 + a1)*b2 );

		final double il = getSourceInceptionSize().getLength().norm().doubleValue();
		// The volume must be stored before calcEarthWorksCost reads it; if that method's unit
		// check throws, the new volume is already stored while the backfill results keep their
		// previous values.
		setResultVolume(new ValueVolume(v));
		calcEarthWorksCost();

		final double iw = getSourceInceptionSize().getHeight().norm().doubleValue();
		// The subtracted box spans the whole depth h; a 1 × 0.5 box with h = 1 gives iv = 0.5 and
		// a backfill of about 5.83, and a box bigger than the pit gives a negative volume and
		// cost, because nothing clamps the difference.
		final double iv = il * iw * h;
		final double bfv = v - iv;
		final double bfp = getSourceBackfillingPrice().norm().doubleValue();
		mResultBackFillingVolume = new ValueVolume(bfv);
		mResultBackFillingCost = new ValuePrice(bfp * bfv);
    }

	@Override
	public void reset() {
		super.reset();
    	mSourceBottomSize = new ValueSize2d();
		mSourceTopSize = new ValueSize2d();
		mSourceHeight = new ValueDistance();
		mSourceInceptionSize = new ValueSize2d();
		mSourceBackfillingPrice = new ValuePriceFor(UnitPriceFor.RUB_FOR_M3, 0d);
		mResultBackFillingVolume = new ValueVolume();
		mResultBackFillingCost = new ValuePrice();
	}
}
