/*
 * Works out how many wallpaper rolls a wall needs, along with their cost, the papered area and the
 * waste area. The inputs are wall size, openings, roll size, pattern repeat, overlap and price,
 * and calc reads every one of them. calc turns each input into a plain double through norm() and
 * sums the strip length needed for the parts above and below each opening and for the remaining
 * full-height wall. It then divides that total by the roll length to get rolls. The constructor
 * calls reset, so every field starts non-null, and each calc call replaces all four results.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.MathTools;
import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitArea;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitPrice;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueArea;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;

import java.util.ArrayList;
import java.util.List;

public class CalcWallpaperForWall extends CalcAbstract {
	private static final long serialVersionUID = 1L;
	private ValueSize2d mSourceWallSize;
	private List<ValueWallOpening> mSourceOpeningList;
	private ValueSize2d mSourceRollSize;
	private ValueDistance mSourceRollImageDistance;
	private ValueDistance mSourceLapping;
	private ValuePriceFor mSourcePrice;
	private ValueAmount mResultRollCount;
	private ValuePrice mResultCost;
	private ValueArea mResultArea;
	private ValueArea mResultWasteArea;
	public CalcWallpaperForWall() {
		super(CalcType.WALLPAPER_FOR_WALL);
		reset();
	}
	public ValueSize2d getSourceWallSize() {
		return mSourceWallSize;
	}
	public void setSourceWallSize(ValueSize2d sourceWallSize) {
		mSourceWallSize = sourceWallSize;
	}
	public List<ValueWallOpening> getSourceOpeningList() {
		return mSourceOpeningList;
	}
	public ValueSize2d getSourceRollSize() {
		return mSourceRollSize;
	}
	public void setSourceRollSize(ValueSize2d sourceRollSize) {
		mSourceRollSize = sourceRollSize;
	}
	public ValueDistance getSourceRollImageDistance() {
		return mSourceRollImageDistance;
	}
	public void setSourceRollImageDistance(ValueDistance sourceRollImageDistance) {
		mSourceRollImageDistance = sourceRollImageDistance;
	}
	public ValueDistance getSourceLapping() {
		return mSourceLapping;
	}
	public void setSourceLapping(ValueDistance sourceLapping) {
		mSourceLapping = sourceLapping;
	}
	public ValuePriceFor getSourcePrice() {
		return mSourcePrice;
	}
	public void setSourcePrice(ValuePriceFor sourcePrice) {
		mSourcePrice = sourcePrice;
	}
	public ValueAmount getResultRollCount() {
		return mResultRollCount;
	}
	public ValuePrice getResultCost() {
		return mResultCost;
	}
	public ValueArea getResultArea() {
		return mResultArea;
	}
	public ValueArea getResultWasteArea() {
		return mResultWasteArea;
	}
	/**
	 * Counts the strips that fit across wallL at wallpaperL each, rounds that count up with
	 * MathTools.roundUp, and multiplies it by the strip height. For example, if roundUp lifts 2.2
	 * / 0.5 = 4.4 to 5, a 2.5 high section needs 12.5 of strip length.
	 */
	private double calcWallpaperHeightTotal(double wallpaperL, double wallL, double wallH) { //in m
		double wallpaperVertCount = MathTools.roundUp(wallL / wallpaperL);
		double wallpaperH = wallH * wallpaperVertCount;
		return wallpaperH;
	}
	/**
	 * With a pattern repeat set, each strip height is raised to a whole number of repeats before
	 * the strips are counted. For example, a height of 2.5 with a repeat of 0.64 gives 3.9, which
	 * rounds up to 4 repeats, or 2.56. A repeat of zero or less leaves the height unchanged.
	 */
	private double calcWallpaperHeightTotal(double wallpaperL, double wallL, double wallH, double wallpaperImageDistance) { //in m
		if(wallpaperImageDistance > 0.0) {
			int imageCount = (int)MathTools.roundUp(wallH / wallpaperImageDistance);
			wallH = wallpaperImageDistance * imageCount;
		}
		return calcWallpaperHeightTotal(wallpaperL, wallL, wallH);
	}
	@Override
	public void calc() {
		double wallL = mSourceWallSize.getLength().norm().doubleValue();
		double wallH = mSourceWallSize.getHeight().norm().doubleValue();
		double lapping = mSourceLapping.norm().doubleValue();
		double paperL0 = mSourceRollSize.getLength().norm().doubleValue();
		// The overlap is capped at the roll width so the usable width paperL never goes negative;
		// the waste step later uses the full width paperL0.
		if(lapping > paperL0) lapping = paperL0;
		double paperL = paperL0 - lapping;
		double paperH = mSourceRollSize.getHeight().norm().doubleValue();
		double imageDistance = mSourceRollImageDistance.norm().doubleValue();
		// A pattern repeat longer than the roll itself is dropped, so strips are then cut with no
		// matching allowance.
		if(imageDistance > paperH) imageDistance = 0;
		double paperH2 = 0;
		// The segments below and above each opening are papered across the opening's width, and
		// that width is taken out of the full-height wall length, once for each of its count.
		for(ValueWallOpening wo: getSourceOpeningList()) {
			// The opening count is taken as the integer part of its decimal value.
			int n = wo.getCount().norm().decimalValue().intValue();
			// When the elevation is not in use, the opening counts as starting at the floor, so no
			// segment is added below it.
			double elevation = wo.isUseElevation() ? wo.getElevation().norm().doubleValue() : 0;
			double wallL1 = wo.getSize().getLength().norm().doubleValue();
			if(elevation > 0) {
				// The segment below the opening is the elevation, capped at the wall height.
				double wallH1 = Math.min(elevation, wallH);
				double paperH1 = calcWallpaperHeightTotal(paperL, wallL1, wallH1, imageDistance);
				paperH2 += paperH1 * n;
			}
			// The segment above the opening is what remains of the wall height; if the opening
			// reaches or passes the top, nothing is added.
			double upperH = wallH - elevation - wo.getSize().getHeight().norm().doubleValue();
			if(upperH > 0) {
				double wallH1 = upperH;
				double paperH1 = calcWallpaperHeightTotal(paperL, wallL1, wallH1, imageDistance);
				paperH2 += paperH1 * n;
			}
			wallL -= wallL1 * n;
		}
		// Adds the full-height strips for the wall length left after all opening widths are
		// removed.
		paperH2 += calcWallpaperHeightTotal(paperL, wallL, wallH, imageDistance);
		// Total strip length over roll length, rounded up to whole rolls. For example, 27.5 of
		// strips on rolls 10 long gives 2.75, which rounds up to 3 rolls.
		double rollCount = paperH2 / paperH;
		rollCount = MathTools.roundUp(rollCount);
		mResultRollCount = new ValueAmount(UnitAmount.PIECE, rollCount);
		// The cost is the roll count times the normalized price per piece, stored as a ValuePrice
		// in UnitPrice.RUB.
		double cost = rollCount * mSourcePrice.norm().doubleValue();
		mResultCost = new ValuePrice(UnitPrice.RUB, cost);
		// The area covers only the full-height part of the wall; the strips above and below
		// openings are not added to it.
		double area = wallL * wallH;
		mResultArea = new ValueArea(UnitArea.METER2, area);
		// The waste is the roll length bought but not cut into strips, times the full roll width
		// including the overlap. For example, 3 rolls of 10 less 27.5 used leaves 2.5 of length.
		double paperH3 = rollCount * paperH;
		double wasterH = paperH3 - paperH2;
		double wasterA = wasterH * paperL0;
		mResultWasteArea = new ValueArea(UnitArea.METER2, wasterA);
	}
	@Override
	public void reset() {
		mSourceWallSize = new ValueSize2d();
		mSourceOpeningList = new ArrayList<ValueWallOpening>();
		// The defaults are all zero: roll width in centimeters, roll length in meters, repeat in
		// centimeters and overlap in millimeters. A price per piece of zero is also set.
		mSourceRollSize = new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 0.0), new ValueDistance(UnitDistance.METER, 0.0));
		mSourceRollImageDistance = new ValueDistance(UnitDistance.CENTIMETER, 0.0);
		mSourceLapping = new ValueDistance(UnitDistance.MILLIMETER, 0.0);
		mSourcePrice = new ValuePriceFor(UnitPriceFor.RUB_FOR_PCS, 0.0);
		mResultRollCount = new ValueAmount();
		mResultCost = new ValuePrice();
		mResultArea = new ValueArea();
		mResultWasteArea = new ValueArea();
	}
}
