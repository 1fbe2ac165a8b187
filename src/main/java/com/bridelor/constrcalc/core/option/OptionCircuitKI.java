/*
 * A coefficient option whose only constant, KI075, holds 0.75 and is the default. It is passed to
 * OptionCircuitType.calcCurrent with the other circuit options.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionCircuitKI implements Option {
	KI075(0.75);
	private final double mValue;
	private OptionCircuitKI(final double value) {
		mValue = value;
	}
	public double getValue() {
		return mValue;
	}
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionCircuitKI getDefault() {
		return KI075;
	}
}
