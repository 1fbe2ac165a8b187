/*
 * Root of this calculator chain: takes a 3D size and multiplies its normalised length, height and
 * width into one volume. Subclasses call this calc first and extend reset, so their inputs build
 * on this volume.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueVolume;

import java.math.BigDecimal;

public class CalcSizeToVolume extends CalcAbstract {

	private static final long serialVersionUID = 1L;

	// Source
	private ValueSize3d mSourceSize;

	// Result
	private ValueVolume mResultVolume;

	protected CalcSizeToVolume(CalcType type) {
		super(type);
		reset();
	}

	public CalcSizeToVolume() {
		super(CalcType.SIZE_TO_VOLUME);
		reset();
	}

	/* Source getters and setters start */

	public ValueSize3d getSourceSize() {
		return mSourceSize;
	}

	public void setSourceSize(ValueSize3d sourceSize) {
		mSourceSize = sourceSize;
	}

	/* Source getters and setters end */

	/* Result getters start */

	public ValueVolume getResultVolume() {
		return mResultVolume;
	}

	/* Result getters end */

	@Override
	public void calc() {
		ValueSize3d size = mSourceSize;
		// Each dimension is normalised before multiplying, so sizes in mixed units give one
		// consistent volume. For example, 0.25 × 0.065 × 0.12 = 0.00195. A zero dimension gives a
		// zero volume.
		BigDecimal x = size.getLength().norm().decimalValue();
		BigDecimal y = size.getHeight().norm().decimalValue();
		BigDecimal z = size.getWidth().norm().decimalValue();
		BigDecimal v = x.multiply(y).multiply(z);
		mResultVolume = new ValueVolume(v);
	}

	@Override
	public void reset() {
		mSourceSize = new ValueSize3d();
		mResultVolume = new ValueVolume();
	}

}
