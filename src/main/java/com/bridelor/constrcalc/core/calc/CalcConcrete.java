/*
 * Works out the masses of cement, sand, stone and water, and their total, for a chosen volume of
 * concrete. A static table is filled on the first lookup. It maps each pair of cement grade and
 * concrete grade to a ratio, or to null where the pair has no ratio. calc() divides the water mass
 * by that ratio to get the cement mass, then scales sand and stone from it by their parts relative
 * to the cement part. Inputs live in mutable fields changed through the setters, and the result
 * getters only reflect those changes after calc() runs again.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.option.OptionGradeOfCement;
import com.bridelor.constrcalc.core.option.OptionGradeOfConcrete;
import com.bridelor.constrcalc.core.unit.UnitWeight;
import com.bridelor.constrcalc.core.value.ValueDouble;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWeight;

import java.util.HashMap;
import java.util.Map;

/**
 * Расчет массы ингредиентов бетонной смеси.
 */
public class CalcConcrete extends CalcAbstract {
	private static final long serialVersionUID = 1L;
	/**
	 * The two grades together form the key into the ratio table that calc() looks up.
	 */
	private OptionGradeOfCement mSourceGradeOfCement;
	private OptionGradeOfConcrete mSourceGradeOfConcrete;
	/**
	 * Water mass per unit of normalised volume; calc() uses it directly as the unscaled water
	 * result and also as the numerator for the cement mass.
	 */
	private ValueDouble mSourceWaterInM3;
	/**
	 * Mix parts for cement, sand and stone; only their ratios to the cement part matter, so 1:3:5
	 * and 2:6:10 give the same masses, while a zero cement part makes the sand and stone divisions
	 * yield Infinity or NaN.
	 */
	private ValueDouble mSourcePartCement;
	private ValueDouble mSourcePartSand;
	private ValueDouble mSourcePartStone;
	private ValueVolume mSourceConcreteVolume;
	/**
	 * The ratio used by the last successful calc(), 0 until then.
	 */
	private ValueDouble mResultVCK;
	private ValueWeight mResultCementWeight;
	private ValueWeight mResultSandWeight;
	private ValueWeight mResultStoneWeight;
	private ValueWeight mResultWaterWeight;
	private ValueWeight mResultTotalWeight;

	/**
	 * Outer key is the cement grade and inner key the concrete grade; a null map means the table
	 * is not built yet, and a null inner value marks a pair that calc() refuses.
	 */
	private static Map<OptionGradeOfCement, Map<OptionGradeOfConcrete, ValueDouble>> gVCK;

	/**
	 * Registers five cement grades against the same nine concrete grades; within each cement grade
	 * the ratio falls as the concrete grade rises, and since cement mass is water divided by the
	 * ratio, higher concrete grades need more cement.
	 */
	private static void initVCK() {
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M100, 0.75d);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M150, 0.65d);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M200, 0.55d);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M250, 0.50d);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M300, 0.40d);
    	// A null literal cannot convert to double, so these calls resolve to the ValueDouble
    	// overload and store a null entry.
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M350, null);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M400, null);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M450, null);
    	registerVCK(OptionGradeOfCement.SCPC300, OptionGradeOfConcrete.M500, null);

    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M100, 0.85d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M150, 0.75d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M200, 0.63d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M250, 0.56d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M300, 0.50d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M350, 0.45d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M400, 0.40d);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M450, null);
    	registerVCK(OptionGradeOfCement.PC400D20, OptionGradeOfConcrete.M500, null);

    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M100, null);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M150, 0.85d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M200, 0.71d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M250, 0.64d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M300, 0.60d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M350, 0.52d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M400, 0.46d);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M450, null);
    	registerVCK(OptionGradeOfCement.PC500D20, OptionGradeOfConcrete.M500, null);

    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M100, null);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M150, 0.90d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M200, 0.73d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M250, 0.66d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M300, 0.62d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M350, 0.55d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M400, 0.48d);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M450, null);
    	registerVCK(OptionGradeOfCement.PC550D0, OptionGradeOfConcrete.M500, null);

    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M100, null);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M150, 0.95d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M200, 0.75d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M250, 0.68d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M300, 0.63d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M350, 0.56d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M400, 0.50d);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M450, null);
    	registerVCK(OptionGradeOfCement.PC600D0, OptionGradeOfConcrete.M500, null);
	}

	/**
	 * Wraps a primitive ratio in a ValueDouble; only the entries with numbers pass through here.
	 */
	private static void registerVCK(final OptionGradeOfCement optionGradeOfCement,
			final OptionGradeOfConcrete gradeOfConcrete,
			final double vck) {
		registerVCK(optionGradeOfCement, gradeOfConcrete, new ValueDouble(vck));
	}

	/**
	 * Creates the outer map on first use and the inner map on a cement grade's first entry;
	 * registering the same pair twice keeps the later value, because HashMap.put replaces it.
	 */
	private static void registerVCK(final OptionGradeOfCement optionGradeOfCement,
			final OptionGradeOfConcrete gradeOfConcrete,
			final ValueDouble vck) {
		if (gVCK == null) {
			gVCK = new HashMap<OptionGradeOfCement, Map<OptionGradeOfConcrete,ValueDouble>>();
		}

		Map<OptionGradeOfConcrete, ValueDouble> vckByConcrete = gVCK.get(optionGradeOfCement);
		if (vckByConcrete == null) {
			vckByConcrete = new HashMap<OptionGradeOfConcrete, ValueDouble>();
			gVCK.put(optionGradeOfCement, vckByConcrete);
		}

		vckByConcrete.put(gradeOfConcrete, vck);
	}

	/**
	 * Returns null when the cement grade is unknown or the pair has no ratio. calc() refuses such
	 * a pair with IllegalArgumentException.
	 */
	private static ValueDouble getVCK(final OptionGradeOfCement optionGradeOfCement,
			final OptionGradeOfConcrete gradeOfConcrete) {
		// The first lookup builds the table through initVCK, and later lookups reuse it.
		if (gVCK == null) {
			initVCK();
		}

		final Map<OptionGradeOfConcrete, ValueDouble> vckByConcrete = gVCK.get(optionGradeOfCement);
		return (vckByConcrete == null)
					? null
					: vckByConcrete.get(gradeOfConcrete);
	}


    /**
     * Passes the CONCRETE type to the parent, then sets the default inputs and the empty results
     * through reset().
     */
    public CalcConcrete() {
        super(CalcType.CONCRETE);
        reset();
    }

	@Override
    public void reset() {
		// The defaults select PC400D20 with M200, whose ratio is 0.63, so calc() succeeds straight
		// after construction or reset().
		mSourceGradeOfCement = OptionGradeOfCement.PC400D20;
		mSourceGradeOfConcrete = OptionGradeOfConcrete.M200;
		mSourceWaterInM3 = new ValueDouble(200d);
		mSourcePartCement = new ValueDouble(1d);
		mSourcePartSand = new ValueDouble(3d);
		mSourcePartStone = new ValueDouble(5d);
		mSourceConcreteVolume = new ValueVolume(1d);
		// Results start as a ratio of 0 and default ValueWeight objects until calc() runs.
		mResultVCK = new ValueDouble(0d);
		mResultCementWeight = new ValueWeight();
		mResultSandWeight = new ValueWeight();
		mResultStoneWeight = new ValueWeight();
		mResultWaterWeight = new ValueWeight();
		mResultTotalWeight = new ValueWeight();
    }

	@Override
	public void calc() {
		// The lookup comes first, so an unsupported pair throws before any result field changes,
		// and the previous results stay in place.
		final ValueDouble vck = getVCK(mSourceGradeOfCement, mSourceGradeOfConcrete);
		if (vck == null) {
			throw new IllegalArgumentException();
		}
		mResultVCK = vck;

		// Cement mass per unit volume is the water mass divided by the ratio; with the defaults,
		// 200 / 0.63 ≈ 317.46.
		final double baseWeigth = mSourceWaterInM3.getValue() / mResultVCK.getValue();
		// Sand and stone scale the cement mass by their part over the cement part; the defaults
		// give 317.46 × 3 / 1 ≈ 952.38 for sand and 317.46 × 5 / 1 ≈ 1587.30 for stone.
		final double resultSandWeight = baseWeigth * mSourcePartSand.getValue() / mSourcePartCement.getValue();
		final double resultStoneWeight = baseWeigth * mSourcePartStone.getValue() / mSourcePartCement.getValue();
		final double resultWaterWeight = mSourceWaterInM3.getValue();

		// Every per-unit mass is multiplied by the normalised volume, so v = 1 leaves the masses
		// above unchanged and v = 0 makes every result zero.
		final double v = mSourceConcreteVolume.norm().doubleValue();
		// Each result is a new ValueWeight in kilograms that replaces the earlier object rather
		// than changing it.
		mResultCementWeight = new ValueWeight(UnitWeight.KILOGRAMM, v * baseWeigth);
		mResultSandWeight = new ValueWeight(UnitWeight.KILOGRAMM, v * resultSandWeight);
		mResultStoneWeight = new ValueWeight(UnitWeight.KILOGRAMM, v * resultStoneWeight);
		mResultWaterWeight = new ValueWeight(UnitWeight.KILOGRAMM, v * resultWaterWeight);
		// The total adds the four weights just built; the defaults give 317.46 + 952.38 + 1587.30
		// + 200 ≈ 3057.14.
		mResultTotalWeight = new ValueWeight(UnitWeight.KILOGRAMM,
				mResultCementWeight.doubleValue() +
				mResultSandWeight.doubleValue() +
				mResultStoneWeight.doubleValue() +
				mResultWaterWeight.doubleValue()
				);
	}

	public OptionGradeOfCement getSourceGradeOfCement() {
		return mSourceGradeOfCement;
	}

	/**
	 * The setters only store the given reference, and no result changes until the next calc().
	 */
	public void setSourceGradeOfCement(OptionGradeOfCement sourceGradeOfCement) {
		mSourceGradeOfCement = sourceGradeOfCement;
	}

	public OptionGradeOfConcrete getSourceGradeOfConcrete() {
		return mSourceGradeOfConcrete;
	}

	public void setSourceGradeOfConcrete(OptionGradeOfConcrete sourceGradeOfConcrete) {
		mSourceGradeOfConcrete = sourceGradeOfConcrete;
	}

	public ValueDouble getSourceWaterInM3() {
		return mSourceWaterInM3;
	}

	public void setSourceWaterInM3(ValueDouble sourceWaterInM3) {
		mSourceWaterInM3 = sourceWaterInM3;
	}

	public ValueDouble getSourcePartCement() {
		return mSourcePartCement;
	}

	public void setSourcePartCement(ValueDouble sourcePartCement) {
		mSourcePartCement = sourcePartCement;
	}

	public ValueDouble getSourcePartSand() {
		return mSourcePartSand;
	}

	public void setSourcePartSand(ValueDouble sourcePartSand) {
		mSourcePartSand = sourcePartSand;
	}

	public ValueDouble getSourcePartStone() {
		return mSourcePartStone;
	}

	public void setSourcePartStone(ValueDouble sourcePartStone) {
		mSourcePartStone = sourcePartStone;
	}

	public ValueVolume getSourceConcreteVolume() {
		return mSourceConcreteVolume;
	}

	public void setSourceConcreteVolume(ValueVolume sourceConcreteVolume) {
		mSourceConcreteVolume = sourceConcreteVolume;
	}

	public ValueDouble getResultVCK() {
		return mResultVCK;
	}

	/**
	 * Result getters return whatever the last successful calc() or reset() left behind.
	 */
	public ValueWeight getResultCementWeight() {
		return mResultCementWeight;
	}

	public ValueWeight getResultSandWeight() {
		return mResultSandWeight;
	}

	public ValueWeight getResultStoneWeight() {
		return mResultStoneWeight;
	}

	public ValueWeight getResultWaterWeight() {
		return mResultWaterWeight;
	}

	public ValueWeight getResultTotalWeight() {
		return mResultTotalWeight;
	}
}
