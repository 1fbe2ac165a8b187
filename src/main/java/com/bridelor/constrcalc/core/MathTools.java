package com.bridelor.constrcalc.core;

import java.math.BigDecimal;
import java.math.MathContext;

public class MathTools {
	/**
	 * Rounded to 16 significant digits, so a repeating quotient such as 1/3 does not throw; a zero
	 * divisor still throws ArithmeticException.
	 */
	public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		return dividend.divide(divisor, MathContext.DECIMAL64);
	}
	/**
	 * Ceiling to a whole number. The value is first rounded to 9 decimals, so floating-point noise
	 * such as 2.1 / 0.7 = 3.0000000000000004 gives 3, not 4.
	 */
	public static double roundUp(double value) {
		// Only values within 5e-10 above a whole number count as that number; 3.000000001 still
		// gives 4.
		return Math.ceil(Math.rint(value * 1e9) / 1e9);
	}
}
