package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueVolume;

/**
 * The volume is that of a brick (box) from its three sides; the base class turns it into a density
 * from the weight.
 */
public class CalcBrickSizeWeightToDensity extends CalcVolumeWeightToDensity {
	private static final long serialVersionUID = 1L;
	private ValueSize3d mSourceSize;

	public CalcBrickSizeWeightToDensity() {
		super(CalcType.BRICK_SIZE_WEIGHT_TO_DENSITY);
		// Sets the default size, so getCalculatedVolume has a size from construction on.
		reset();
	}

	public ValueSize3d getSourceSize() {
		return mSourceSize;
	}

	public void setSourceSize(ValueSize3d sourceSize) {
		// A null size makes getCalculatedVolume throw NullPointerException.
		mSourceSize = sourceSize;
	}

	@Override
	public ValueVolume getCalculatedVolume() {
		return mSourceSize.getVolume();
	}

	@Override
	public void reset() {
		super.reset();
		// A zero-size brick in centimetres, so the volume stays zero until sizes are entered.
		mSourceSize = new ValueSize3d(UnitDistance.CENTIMETER, 0d, 0d, 0d);
	}
}
