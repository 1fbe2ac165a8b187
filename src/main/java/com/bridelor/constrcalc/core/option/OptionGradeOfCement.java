/*
 * Cement grade options, each flagged true for selection, with PC400D20 as the default. These
 * grades are the second key of the mortar proportion table in OptionGradeOfCementMortar.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionGradeOfCement implements Option {
	SCPC300(true),
	PC400D20(true),
	PC500D20(true),
	PC550D0(true),
	PC600D0(true),
	;
	private final boolean mUsedForSelect;
	private OptionGradeOfCement(final boolean usedForSelect) {
		mUsedForSelect = usedForSelect;
	}
	@Override
	public boolean isUsedForSelect() {
		return mUsedForSelect;
	}
	public static OptionGradeOfCement getDefault() {
		return PC400D20;
	}
}
