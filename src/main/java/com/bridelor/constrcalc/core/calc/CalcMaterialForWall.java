/*
 * Estimates the bricks, grout, volume, weight and cost for a masonry wall. The caller fills the
 * source fields through setters and adds openings straight into the list from
 * getSourceOpeningList, then calls calc. calc counts bricks along the wall length after taking off
 * corner allowances, then up the height, then across the thickness, and subtracts openings. It
 * clamps the count at zero and adds the reserve. It then sums four grout volumes and hands the
 * brick size, density and price to CalcSizeDensityToWeight and CalcVolumeToAmountWeightCost for
 * per-piece and total figures. reset runs from the constructor and puts every source and result
 * back to its default.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.option.OptionMasonryThickness;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePercent;
import com.bridelor.constrcalc.core.value.ValuePrice;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CalcMaterialForWall extends CalcAbstract {

	private static final long serialVersionUID = 1L;

	/* Source start */
	private ValueSize3d mSourceMaterialSize;
	private ValueSize2d mSourceWallSize;
	/**
	 * calc uses getThickness() in three ways: as the brick count across the wall, as the
	 * multiplier in the corner width, and in the wall depth used for the grout volumes.
	 */
	private OptionMasonryThickness mSourceWallThickness;
	private ValueSize3d mSourceGrout;
	private ValueDistance mSourceTailingGrout;
	private ValueAmount mSourceCornerCount;
	/**
	 * There is no setter for this list. getSourceOpeningList returns this list itself, so openings
	 * are added to it directly. reset swaps in a new empty list, so a list reference taken before
	 * a reset no longer affects calc.
	 */
	private List<ValueWallOpening> mSourceOpeningList;
	private ValuePercent mSourceReserve;
	private ValueDensity mSourceDensity;
	private ValuePriceFor mSourcePrice;
	/* Source end */

	/* Result start */
	private ValueVolume mResultOnePieceVolume;
	private ValueWeight mResultOnePieceWeight;
	private ValueAmount mResultAmount;
	private ValueVolume mResultVolume;
	private ValueWeight mResultWeight;
	private ValuePrice mResultCost;
    private ValueVolume mResultGroutVolume;
	/* Result end */


	public CalcMaterialForWall() {
		super(CalcType.MATERIAL_FOR_WALL);
		reset();
	}

	/* Source getters and setters start */

	public ValueSize3d getSourceMaterialSize() {
		return mSourceMaterialSize;
	}

	public void setSourceMaterialSize(ValueSize3d sourceMaterialSize) {
		mSourceMaterialSize = sourceMaterialSize;
	}

	public ValueSize2d getSourceWallSize() {
		return mSourceWallSize;
	}

	public void setSourceWallSize(ValueSize2d sourceWallSize) {
		mSourceWallSize = sourceWallSize;
	}

	public OptionMasonryThickness getSourceWallThickness() {
		return mSourceWallThickness;
	}

	public void setSourceWallThickness(OptionMasonryThickness sourceWallThickness) {
		mSourceWallThickness = sourceWallThickness;
	}

	public ValueSize3d getSourceGrout() {
		return mSourceGrout;
	}

	public void setSourceGrout(ValueSize3d sourceGrout) {
		mSourceGrout = sourceGrout;
	}

	public ValueDistance getSourceTailingGrout() {
		return mSourceTailingGrout;
	}

	public void setSourceTailingGrout(ValueDistance sourceTailingGrout) {
		mSourceTailingGrout = sourceTailingGrout;
	}

	public ValueAmount getSourceCornerCount() {
		return mSourceCornerCount;
	}

	public void setSourceCornerCount(ValueAmount sourceCornerCount) {
		mSourceCornerCount = sourceCornerCount;
	}

	public List<ValueWallOpening> getSourceOpeningList() {
		return mSourceOpeningList;
	}

	public ValuePercent getSourceReserve() {
		return mSourceReserve;
	}

	public void setSourceReserve(ValuePercent sourceReserve) {
		mSourceReserve = sourceReserve;
	}

	public ValueDensity getSourceDensity() {
		return mSourceDensity;
	}

	public void setSourceDensity(ValueDensity sourceDensity) {
		mSourceDensity = sourceDensity;
	}

	public ValuePriceFor getSourcePrice() {
		return mSourcePrice;
	}

	public void setSourcePrice(ValuePriceFor sourcePrice) {
		mSourcePrice = sourcePrice;
	}

	/* Source getters and setters end */

	/* Result getters start */

	public ValueVolume getResultOnePieceVolume() {
		return mResultOnePieceVolume;
	}

	public ValueWeight getResultOnePieceWeight() {
		return mResultOnePieceWeight;
	}

	public ValueAmount getResultAmount() {
		return mResultAmount;
	}

	public ValueVolume getResultVolume() {
		return mResultVolume;
	}

	public ValueWeight getResultWeight() {
		return mResultWeight;
	}

	public ValuePrice getResultCost() {
		return mResultCost;
	}

    public ValueVolume getResultGroutVolume() {
        return mResultGroutVolume;
    }

	/* Result getters end */

	private int calcBrickCount(ValueDistance brickSize, ValueDistance groutSize, ValueDistance wallSize) {
		return calcBrickCount(brickSize, groutSize, wallSize, true);
	}

	/**
	 * Counts how many brick-plus-joint units fit in wallSize, with every length normalised first.
	 * The quotient is taken to five decimals and then to a whole number with the same mode. For
	 * example, 5.1 / (0.25 + 0.01) = 19.615… gives 20 when rounding up and 19 when rounding down.
	 * A zero brick-plus-joint length makes the division throw, and the count then becomes 0.
	 */
	private int calcBrickCount(ValueDistance brickSize, ValueDistance groutSize, ValueDistance wallSize, boolean roundUp) {
		int roundMode;
		if (roundUp) {
			roundMode = BigDecimal.ROUND_UP;
		}
		else {
			roundMode = BigDecimal.ROUND_DOWN;
		}
		ValueDistance grout = groutSize.norm();
		ValueDistance brick = brickSize.norm();
		brick.setValue(brick.getValue().add(grout.getValue()));
		BigDecimal count;
		try {
			count = wallSize.norm().getValue().divide(brick.getValue(), 5, roundMode);
		}
		catch (ArithmeticException e) {
			count = BigDecimal.ZERO;
		}
		return count.setScale(0, roundMode).intValue();
	}

	@Override
	public void calc() {
		// single brick size
		ValueSize3d brickSize = mSourceMaterialSize;
		// wall params
		ValueSize2d wallSize = mSourceWallSize;
		// grout
		ValueSize3d groutSize = mSourceGrout;
		// calc width of one corner equivalent homogeneous brick width
		int cornerCount = mSourceCornerCount.norm().decimalValue().intValue();
		// Each corner takes away one brick width plus joint for each brick of thickness. With
		// width 0.12, joint 0.01 and thickness 2 that is 0.26 per corner, so 4 corners shorten a
		// 5.2 wall to 4.16, which holds 16 units of 0.26.
		BigDecimal cornerWidth = brickSize.getWidth().norm().decimalValue().add(groutSize.getWidth().norm().decimalValue()).multiply(BigDecimal.valueOf(mSourceWallThickness.getThickness()));
		ValueDistance wallLength = wallSize.getLength();
		ValueDistance wallLength1 = new ValueDistance(wallLength.norm().decimalValue().subtract(cornerWidth.multiply(BigDecimal.valueOf(cornerCount))));
		// wall params: count by length of grout-bricks
		int x = calcBrickCount(brickSize.getLength(), groutSize.getLength(), wallLength1);
		// wall params: count by height of grout-bricks
		int y = calcBrickCount(brickSize.getHeight(), groutSize.getHeight(), wallSize.getHeight());
		// wall params: count by width of grout-bricks
		int z = mSourceWallThickness.getThickness();
		// calculate
		int c = x * y * z;
		// minus openings
		for (ValueWallOpening v : getSourceOpeningList()) {
			// Openings round down, so only bricks that fit wholly inside the opening are removed.
			// Each dimension is capped at the wall's own count in that direction, and the opening
			// count n multiplies the block for repeated openings of the same size.
			int ox = calcBrickCount(brickSize.getLength(), groutSize.getLength(), v.getSize().getLength(), false);
			if (ox > x){
				ox = x;
			}
			int oy = calcBrickCount(brickSize.getHeight(), groutSize.getHeight(), v.getSize().getHeight(), false);
			if (oy > y) {
				oy = y;
			}
			int oz = z;
			int n = v.getCount().norm().decimalValue().intValue();
			int oc = ox * oy * oz * n;
			c -= oc;
		}
		// check
		if (c < 0) {
			c = 0;
		}
		// plus reserve
		c = (int) (c * ((100.0 + mSourceReserve.norm().doubleValue()) / 100.0));
		// set amount
		mResultAmount = new ValueAmount(c);

		// grout volume: sum of the parts, each clamped at zero
		double g1 = groutSize.getHeight().norm().doubleValue() * wallLength1.norm().doubleValue() * (mSourceWallThickness.getThickness() * brickSize.getWidth().norm().doubleValue() + (mSourceWallThickness.getThickness() - 1) * groutSize.getLength().norm().doubleValue()) * y;
		if (g1 < 0) {
			g1 = 0;
		}
		// Head joints: x − 1 per row, each one grout length thick, one brick height tall and as
		// deep as the bed joints. With x = 0 this product is negative, which is why it is clamped
		// below.
		double g2 = (x - 1) * groutSize.getLength().norm().doubleValue() * brickSize.getHeight().norm().doubleValue() * y * (mSourceWallThickness.getThickness() * brickSize.getWidth().norm().doubleValue() + (mSourceWallThickness.getThickness() - 1) * groutSize.getLength().norm().doubleValue());
		if (g2 < 0) {
			g2 = 0;
		}
		// A layer of grout-length thickness over the whole brick face area of x by y bricks,
		// counted once whatever the thickness.
		double g3 = brickSize.getLength().norm().doubleValue() * x * brickSize.getHeight().norm().doubleValue() * y * groutSize.getLength().norm().doubleValue();
		if (g3 < 0) {
			g3 = 0;
		}
        // The tailing grout spread over the full wall face, using the wall length before the
        // corner allowance is taken off.
        double g4 = wallSize.getLength().norm().doubleValue() * wallSize.getHeight().norm().doubleValue() * mSourceTailingGrout.norm().doubleValue();
		if (g4 < 0) {
			g4 = 0;
		}
		double grout = g1 + g2 + g3 + g4;
		mResultGroutVolume = new ValueVolume(grout);

		// The one-piece volume and weight come from the brick size and density. The total volume
		// and weight below are these times the final amount, reserve included.
		CalcSizeDensityToWeight calc2 = new CalcSizeDensityToWeight();
		calc2.setSourceSize(getSourceMaterialSize());
		calc2.setSourceDensity(getSourceDensity());
		calc2.calc();
		mResultOnePieceVolume = calc2.getResultVolume();
		mResultOnePieceWeight = calc2.getResultWeight();

		mResultVolume = new ValueVolume(mResultOnePieceVolume.norm().decimalValue().multiply(mResultAmount.norm().decimalValue()));
		mResultWeight = new ValueWeight(mResultOnePieceWeight.norm().decimalValue().multiply(mResultAmount.norm().decimalValue()));

		// Cost is derived from the total volume. CalcVolumeToAmountWeightCost turns that volume
		// back into a piece count using the one-piece volume, so a price given per volume and a
		// price given per piece both apply to the same bricks.
		CalcVolumeToAmountWeightCost calc3 = new CalcVolumeToAmountWeightCost();
		calc3.setSourceSize(getSourceMaterialSize());
		calc3.setSourceDensity(getSourceDensity());
		calc3.setSourcePrice(getSourcePrice());
		calc3.setSourceVolume(mResultVolume);
		calc3.calc();
		mResultCost = calc3.getResultCost();

	}

	@Override
	public void reset() {
		mSourceMaterialSize = new ValueSize3d();
		mSourceWallSize = new ValueSize2d();
		mSourceWallThickness = OptionMasonryThickness.getDefault();
		// Grout and tailing grout default to zero millimetres and the corner count to zero, so a
		// fresh calculator counts bricks with no joints, corners or openings.
		mSourceGrout = new ValueSize3d(UnitDistance.MILLIMETER, 0d, 0d, 0d);
		mSourceTailingGrout = new ValueDistance(UnitDistance.MILLIMETER, 0d);
		mSourceCornerCount = new ValueAmount(0d);
		mSourceOpeningList = new ArrayList<>();
		mSourceReserve = new ValuePercent();
		mSourceDensity = new ValueDensity();
		mSourcePrice = new ValuePriceFor();

		mResultOnePieceVolume = new ValueVolume();
		mResultOnePieceWeight = new ValueWeight();
		mResultAmount = new ValueAmount();
		mResultVolume = new ValueVolume();
		mResultWeight = new ValueWeight();
		mResultCost = new ValuePrice();
        mResultGroutVolume = new ValueVolume();
	}

}
