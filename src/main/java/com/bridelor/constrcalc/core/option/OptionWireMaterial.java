/*
 * Wire material options, CU and AL, both selectable; the default is CU.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionWireMaterial implements Option {
	CU,
	AL,
	;
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionWireMaterial getDefault() {
		return CU;
	}
}
