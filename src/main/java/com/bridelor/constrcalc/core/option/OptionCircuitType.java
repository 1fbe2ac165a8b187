/*
 * Circuit kinds, each carrying a phase count, a voltage and its own formula for current from
 * power. The public calcCurrent passes the constant's voltage into that formula, so a caller
 * supplies only power, coefficient and power factor. The default is ONE_PHASE_220.
 */
package com.bridelor.constrcalc.core.option;

import com.bridelor.constrcalc.core.value.ValuePower;

public enum OptionCircuitType implements Option {
	ONE_PHASE_220(1, 220, new Calc() {
		@Override
		public double calcCurrent(final ValuePower power, final OptionCircuitKI ki, final OptionCircuitCosPhi cosPhi, final int voltage) {
			// Current is power divided by voltage and power factor. For example, 2200 with cosPhi
			// 1 gives 2200 / 220 / 1 = 10.
			return power.norm().doubleValue() / voltage / cosPhi.getValue();
		}
	}),
	THREE_PHASE_380(3, 380, new Calc() {
		@Override
		public double calcCurrent(final ValuePower power, final OptionCircuitKI ki, final OptionCircuitCosPhi cosPhi, final int voltage) {
			// This formula divides by sqrt(3) as well. For example, 3800 gives 3800 / 1.732 / 380
			// ≈ 5.77.
			return power.norm().doubleValue() / Math.sqrt(3) / voltage / cosPhi.getValue();
		}
	});
	/**
	 * Each constant gets its own formula object, and the voltage arrives as an argument because
	 * the anonymous classes are built before the enum fields are set.
	 */
	private static interface Calc {
		double calcCurrent(ValuePower power, OptionCircuitKI ki, OptionCircuitCosPhi cosPhi, int voltage);
	}
	private final int mPhaseCount;
	private final int mVoltage;
	private final Calc mCalc;
	private OptionCircuitType(final int phaseCount, final int voltage, final Calc calc) {
		mPhaseCount = phaseCount;
		mVoltage = voltage;
		mCalc = calc;
	}
	public int getPhaseCount() {
		return mPhaseCount;
	}
	public int getVoltage() {
		return mVoltage;
	}
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionCircuitType getDefault() {
		return ONE_PHASE_220;
	}
	public double calcCurrent(final ValuePower power, final OptionCircuitKI ki, final OptionCircuitCosPhi cosPhi) {
		return mCalc.calcCurrent(power, ki, cosPhi, mVoltage);
	}
}
