/*
 * Computes the earth volume of a round well shaped as a truncated cone from its bottom diameter,
 * top diameter and height, then runs the inherited earthworks cost step. The three inputs are
 * ValueDistance fields that reset fills with fresh objects, so calc can read them right after
 * construction. calc stores the volume before it calls calcEarthWorksCost, and it labels the
 * volume in cubic meters.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueVolume;

public class CalcEarthWorksWellRound extends CalcEarthWorksAbstract
{

	private static final long serialVersionUID = 1L;

	private ValueDistance mSourceBottomDiameter;
	private ValueDistance mSourceTopDiameter;
	private ValueDistance mSourceHeight;

	public CalcEarthWorksWellRound()
	{
		super( CalcType.EARTH_WORKS_WELL_ROUND );
		// Filling the inputs here keeps getters and calc from seeing null fields on a new
		// instance.
		reset();
	}

	public ValueDistance getSourceBottomDiameter()
	{
		return mSourceBottomDiameter;
	}

	public void setSourceBottomDiameter( ValueDistance sourceBottomDiameter )
	{
		this.mSourceBottomDiameter = sourceBottomDiameter;
	}

	public ValueDistance getSourceTopDiameter()
	{
		return mSourceTopDiameter;
	}

	public void setSourceTopDiameter( ValueDistance sourceTopDiameter )
	{
		this.mSourceTopDiameter = sourceTopDiameter;
	}

	public ValueDistance getSourceHeight()
	{
		return mSourceHeight;
	}

	public void setSourceHeight( ValueDistance sourceHeight )
	{
		this.mSourceHeight = sourceHeight;
	}

	@Override
	public void calc()
	{
		final double h = getSourceHeight().norm().doubleValue();
		// Both diameters are halved into radii. With both diameters at 1 and a height of 2, r = R
		// = 0.5 and v = π·2·0.75/3 ≈ 1.571, which equals the cylinder volume π·0.25·2.
		final double r = getSourceBottomDiameter().norm().doubleValue() / 2D;
		final double R = getSourceTopDiameter().norm().doubleValue() / 2D;
		// volume of a truncated cone
		final double v = Math.PI * h * ( r * r + r * R + R * R ) / 3D;
		setResultVolume( new ValueVolume( UnitVolume.METER3, v ) );
		// This is called only after setResultVolume, so it runs once the new volume is stored.
		calcEarthWorksCost();
	}

	@Override
	public void reset()
	{
		// The parent resets its own state first, and then this class replaces the three inputs
		// with new empty distances.
		super.reset();
		mSourceBottomDiameter = new ValueDistance();
		mSourceTopDiameter = new ValueDistance();
		mSourceHeight = new ValueDistance();
	}

}
