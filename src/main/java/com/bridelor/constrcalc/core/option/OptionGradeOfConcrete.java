/*
 * Concrete grade options from M100 to M500 in steps of 50, each flagged true for selection. The
 * default is M100.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionGradeOfConcrete implements Option {
	M100(true),
	M150(true),
	M200(true),
	M250(true),
	M300(true),
	M350(true),
	M400(true),
	M450(true),
	M500(true),
	;
	private final boolean mUsesForSelect;
	private OptionGradeOfConcrete(final boolean usedForSelect) {
		mUsesForSelect = usedForSelect;
	}
	@Override
	public boolean isUsedForSelect() {
		return mUsesForSelect;
	}
	public static OptionGradeOfConcrete getDefault() {
		return M100;
	}
}
