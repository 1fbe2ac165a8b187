/*
 * Mortar grade options with a selection flag, plus a fixed table of cement-to-sand parts keyed by
 * mortar grade and then by cement grade. The table is built once when the class loads.
 * getPropertions reads it and returns null when either key has no entry. Only M50, M75 and M100
 * have rows, and those are the grades flagged true.
 */
package com.bridelor.constrcalc.core.option;

import java.util.HashMap;
import java.util.Map;

public enum OptionGradeOfCementMortar implements Option {
	M25(false),
	M50(true),
	M75(true),
	M100(true),
	M150(false),
	M200(false),
	;
	/**
	 * Holds one mortar and cement grade pairing with its parts. The fields are package-private and
	 * are set only in the constructor.
	 */
	public static class Proportions {
		final OptionGradeOfCementMortar mGradeOfCementMortar;
		final OptionGradeOfCement mGradeOfCement;
		final double mCementParts;
		final double mSandParts;
		public Proportions(final OptionGradeOfCementMortar gradeOfCementMortar, final OptionGradeOfCement gradeOfCement, final double cementParts, final double sandParts) {
			mGradeOfCementMortar = gradeOfCementMortar;
			mGradeOfCement = gradeOfCement;
			mCementParts = cementParts;
			mSandParts = sandParts;
		}
	}
	public static class ProportionsByGradeOfCement {
		/**
		 * Holds one entry per cement grade; registering the same grade again replaces the earlier
		 * entry.
		 */
		final Map<OptionGradeOfCement, Proportions> mValues = new HashMap<OptionGradeOfCement, Proportions>();
		void register(final OptionGradeOfCementMortar gradeOfCementMortar, final OptionGradeOfCement gradeOfCement, final double cementParts, final double sandParts) {
			Proportions proportions = new Proportions(gradeOfCementMortar, gradeOfCement, cementParts, sandParts);
			mValues.put(gradeOfCement, proportions);
		}
	}
	public static class ProportionsByGradeOfCementMortar {
		final Map<OptionGradeOfCementMortar, ProportionsByGradeOfCement> mValues = new HashMap<OptionGradeOfCementMortar, ProportionsByGradeOfCement>();
		public ProportionsByGradeOfCementMortar() {
			// A row of 1.0 and 4.5 means one part cement to 4.5 parts sand. M50 has no PC500D20
			// row, so that lookup returns null.
			register(OptionGradeOfCementMortar.M50,  OptionGradeOfCement.SCPC300,  1.0, 4.5);
			register(OptionGradeOfCementMortar.M50,  OptionGradeOfCement.PC400D20,  1.0, 6.0);
			
			register(OptionGradeOfCementMortar.M75,  OptionGradeOfCement.SCPC300,  1.0, 3.0);
			register(OptionGradeOfCementMortar.M75,  OptionGradeOfCement.PC400D20,  1.0, 4.0);
			register(OptionGradeOfCementMortar.M75,  OptionGradeOfCement.PC500D20,  1.0, 5.0);
			
			register(OptionGradeOfCementMortar.M100,  OptionGradeOfCement.SCPC300,  1.0, 2.5);
			register(OptionGradeOfCementMortar.M100,  OptionGradeOfCement.PC400D20,  1.0, 3.0);
			register(OptionGradeOfCementMortar.M100,  OptionGradeOfCement.PC500D20,  1.0, 4.5);
		}
		void register(final OptionGradeOfCementMortar gradeOfCementMortar, final OptionGradeOfCement gradeOfCement, final double cementParts, final double sandParts) {
			// The inner map for a mortar grade is made on its first registration and reused after
			// that.
			ProportionsByGradeOfCement proportionsByGradeOfCement = mValues.get(gradeOfCementMortar);
			if(proportionsByGradeOfCement == null) {
				proportionsByGradeOfCement = new ProportionsByGradeOfCement();
				mValues.put(gradeOfCementMortar, proportionsByGradeOfCement);
			}
			proportionsByGradeOfCement.register(gradeOfCementMortar, gradeOfCement, cementParts, sandParts);
		}
	}
	/**
	 * Static fields of an enum are set after its constants exist, so the constructor of this table
	 * can refer to M50 and the other grades.
	 */
	private static final ProportionsByGradeOfCementMortar gProportions = new ProportionsByGradeOfCementMortar();
	private final boolean mUsedForSelect;
	private OptionGradeOfCementMortar(final boolean usedForSelect) {
		mUsedForSelect = usedForSelect;
	}
	@Override
	public boolean isUsedForSelect() {
		return mUsedForSelect;
	}
	public static OptionGradeOfCementMortar getDefault() {
		return M100;
	}
	/**
	 * The lookup runs in two steps. For example, M75 with PC500D20 gives 1.0 to 5.0. M25 gives
	 * null at the first step, and M50 with PC500D20 gives null at the second.
	 */
	public static Proportions getPropertions(final OptionGradeOfCementMortar gradeOfCementMortar, final OptionGradeOfCement gradeOfCement) {
		ProportionsByGradeOfCement proportionsByGradeOfCement = gProportions.mValues.get(gradeOfCementMortar);
		return proportionsByGradeOfCement == null ? null : proportionsByGradeOfCement.mValues.get(gradeOfCement);
	}
}
