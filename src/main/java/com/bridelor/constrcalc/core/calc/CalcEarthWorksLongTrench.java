/*
 * Computes the volume of a long trench from its length, a shared bottom width and two
 * cross-sections, each given by a top width and a depth, then prices it through the parent's
 * calcEarthWorksCost. The two trapezoid areas are averaged, and the mean is multiplied by the
 * length. The inputs are mutable fields set through setters and cleared by reset().
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueVolume;

public class CalcEarthWorksLongTrench extends CalcEarthWorksAbstract {
	private static final long serialVersionUID = 1L;
	private ValueDistance mSourceLength;
	private ValueDistance mSourceBottomWidth;
	private ValueDistance mSourceTopWidth1;
	private ValueDistance mSourceHeight1;
	private ValueDistance mSourceTopWidth2;
	private ValueDistance mSourceHeight2;

    public CalcEarthWorksLongTrench() {
        super(CalcType.EARTH_WORKS_LONG_TRENCH);
        reset();
    }

	public ValueDistance getSourceLength() {
		return mSourceLength;
	}

	public void setSourceLength(ValueDistance sourceLength) {
		mSourceLength = sourceLength;
	}

	public ValueDistance getSourceBottomWidth() {
		return mSourceBottomWidth;
	}

	public void setSourceBottomWidth(ValueDistance sourceBottomWidth) {
		mSourceBottomWidth = sourceBottomWidth;
	}

	public ValueDistance getSourceTopWidth1() {
		return mSourceTopWidth1;
	}

	public void setSourceTopWidth1(ValueDistance sourceTopWidth1) {
		mSourceTopWidth1 = sourceTopWidth1;
	}

	public ValueDistance getSourceHeight1() {
		return mSourceHeight1;
	}

	public void setSourceHeight1(ValueDistance sourceHeight1) {
		mSourceHeight1 = sourceHeight1;
	}

	public ValueDistance getSourceTopWidth2() {
		return mSourceTopWidth2;
	}

	public void setSourceTopWidth2(ValueDistance sourceTopWidth2) {
		mSourceTopWidth2 = sourceTopWidth2;
	}

	public ValueDistance getSourceHeight2() {
		return mSourceHeight2;
	}

	public void setSourceHeight2(ValueDistance sourceHeight2) {
		mSourceHeight2 = sourceHeight2;
	}

	@Override
	public void calc() {
		// [M}
		// <<S_long_trench>> : S1 = \frac{a_0 + a_1}{2} \cdot h_1, \:S2 = \frac{a_0 + a_2}{2} \cdot h_2, \:V = \frac{S_1+S_2}{2} * l
		// [/M}

        final double l = getSourceLength().norm().doubleValue();
        final double a0 = getSourceBottomWidth().norm().doubleValue();
        final double a1 = getSourceTopWidth1().norm().doubleValue();
        final double h1 = getSourceHeight1().norm().doubleValue();
        final double a2 = getSourceTopWidth2().norm().doubleValue();
        final double h2 = getSourceHeight2().norm().doubleValue();

        // Each section is a trapezoid; a0 = 1, a1 = 3 and h1 = 2 give an area of 4, and a2 = 2
        // with h2 = 1 gives 1.5.
        final double f1 = (a0 + a1) * h1 / 2d;
        final double f2 = (a0 + a2) * h2 / 2d;
        // With l = 10, the mean of 4 and 1.5 gives v = 2.75 × 10 = 27.5.
        final double v = (f1 + f2) / 2d * l;

		// The volume is stored first because calcEarthWorksCost reads it back through
		// getResultVolume.
		setResultVolume(new ValueVolume(v));
		calcEarthWorksCost();
	}

    @Override
	public void reset() {
		super.reset();
		// After the parent resets the price and results, all six dimensions go back to default
		// ValueDistance objects.
		mSourceLength = new ValueDistance();
		mSourceBottomWidth = new ValueDistance();
		mSourceTopWidth1 = new ValueDistance();
		mSourceHeight1 = new ValueDistance();
		mSourceTopWidth2 = new ValueDistance();
		mSourceHeight2 = new ValueDistance();
	}
}
