/*
 * Derives a volume from a hollow cylinder's length and its outer and inner diameters, and hands it
 * to the CalcVolumeWeightToDensity parent through the getCalculatedVolume override. The inputs are
 * mutable fields set through setters, and reset() returns them to zero centimetres after the
 * parent's reset.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueVolume;

public class CalcCylinderSizeWeight2Density extends CalcVolumeWeightToDensity {
	private static final long serialVersionUID = 1L;
    private ValueDistance mSourceLength;
    private ValueDistance mSourceOuterDiameter;
    private ValueDistance mSourceInnerDiameter;

    public CalcCylinderSizeWeight2Density() {
    	super(CalcType.CYLINDER_SIZE_WEIGHT_TO_DENSITY);
    	reset();
    }

	public ValueDistance getSourceLength() {
		return mSourceLength;
	}

	public void setSourceLength(ValueDistance sourceLength) {
		mSourceLength = sourceLength;
	}

	public ValueDistance getSourceOuterDiameter() {
		return mSourceOuterDiameter;
	}

	public void setSourceOuterDiameter(ValueDistance sourceOuterDiameter) {
		mSourceOuterDiameter = sourceOuterDiameter;
	}

	public ValueDistance getSourceInnerDiameter() {
		return mSourceInnerDiameter;
	}

	public void setSourceInnerDiameter(ValueDistance sourceInnerDiameter) {
		mSourceInnerDiameter = sourceInnerDiameter;
	}

	@Override
	public ValueVolume getCalculatedVolume() {
        final double l = mSourceLength.norm().doubleValue();
        final double d1 = mSourceOuterDiameter.norm().doubleValue();
        final double d2 = mSourceInnerDiameter.norm().doubleValue();
        // Each term is π·r²·l with r = d/2; for l = 10, d1 = 2 and d2 = 1, the outer cylinder is
        // about 31.42, the inner about 7.85, and the difference about 23.56.
        final double v1 = Math.PI * (d1 / 2d) * (d1 / 2d) * l;
        final double v2 = Math.PI * (d2 / 2d) * (d2 / 2d) * l;
        final double v = v1 - v2;

        // An inner diameter larger than the outer one would give a negative difference, so the
        // result is held at 0.
        return new ValueVolume((v >= 0d) ? v : 0d);
	}

    @Override
	public void reset() {
		super.reset();
		mSourceLength = new ValueDistance(UnitDistance.CENTIMETER, 0d);
		mSourceOuterDiameter = new ValueDistance(UnitDistance.CENTIMETER, 0d);
		mSourceInnerDiameter = new ValueDistance(UnitDistance.CENTIMETER, 0d);
	}
}
