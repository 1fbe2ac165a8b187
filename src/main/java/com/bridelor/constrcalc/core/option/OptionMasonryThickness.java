/*
 * Masonry thickness options holding the whole counts 1 to 4, returned by getThickness. All are
 * selectable and the default is ONE.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionMasonryThickness implements Option {
	ONE(1),
	TWO(2),
	THREE(3),
	FOUR(4),
	;
	private final int mThickness;
	private OptionMasonryThickness(final int thickness) {
		mThickness = thickness;
	}
	public int getThickness() {
		return mThickness;
	}
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionMasonryThickness getDefault() {
		return ONE;
	}
}
