/*
 * A power-factor option whose only constant, COSPHI1, holds 1 and is the default.
 * OptionCircuitType.calcCurrent divides the current by this value.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionCircuitCosPhi implements Option {
	COSPHI1(1);
	private final double mValue;
	private OptionCircuitCosPhi(final double value) {
		mValue = value;
	}
	public double getValue() {
		return mValue;
	}
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionCircuitCosPhi getDefault() {
		return COSPHI1;
	}
}
