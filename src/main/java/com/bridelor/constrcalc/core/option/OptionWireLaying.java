/*
 * Wire laying options, ON_AIR and IN_EARTH, both selectable; the default is ON_AIR.
 */
package com.bridelor.constrcalc.core.option;

public enum OptionWireLaying implements Option {
	ON_AIR,
	IN_EARTH,
	;
	@Override
	public boolean isUsedForSelect() {
		return true;
	}
	public static OptionWireLaying getDefault() {
		return ON_AIR;
	}
}
