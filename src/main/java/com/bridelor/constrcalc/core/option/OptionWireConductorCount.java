/*
 * Wire core options, SINGLECORE and MULTICORE, both selectable; the default is SINGLECORE.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionWireConductorCount implements Option {
	SINGLECORE,
	MULTICORE,
	;
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionWireConductorCount getDefault() {
		return SINGLECORE;
	}
}
