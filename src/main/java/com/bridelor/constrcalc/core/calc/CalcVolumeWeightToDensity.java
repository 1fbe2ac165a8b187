/*
 * A density calculation whose volume is entered directly. It keeps a source volume, defaulting to
 * 1 in UnitVolume.DECIMETER3, and hands it to its superclass through getCalculatedVolume.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.value.ValueVolume;

public class CalcVolumeWeightToDensity extends CalcWeightToDensityAbstract {

	private static final long serialVersionUID = 1L;

	// Source
	private ValueVolume mSourceVolume;

	protected CalcVolumeWeightToDensity(CalcType type) {
		super(type);
		reset();
	}

	public CalcVolumeWeightToDensity() {
		super(CalcType.VOLUME_WEIGHT_TO_DENSITY);
		reset();
	}

	/* Source getters and setters start */

	public ValueVolume getSourceVolume() {
		return mSourceVolume;
	}

	public void setSourceVolume(ValueVolume sourceVolume) {
		mSourceVolume = sourceVolume;
	}

	/* Source getters and setters end */

	@Override
	public ValueVolume getCalculatedVolume() {
		// Returns the entered volume as it is, so no size-to-volume step takes place here.
		return getSourceVolume();
	}

	@Override
	public void reset() {
		// super.reset() runs first to restore the superclass state before the volume default is
		// set.
		super.reset();
		mSourceVolume = new ValueVolume(UnitVolume.DECIMETER3, 1d);
	}

}
