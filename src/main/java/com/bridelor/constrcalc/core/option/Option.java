/*
 * The shared contract for option enums: the enum constant name meets name(), and isUsedForSelect
 * flags each value.
 */
package com.bridelor.constrcalc.core.option;

public interface Option {
	public String name();
	public boolean isUsedForSelect();
}
