/*
 * Helpers that work on any Option enum class through reflection. They build a lowercase-first key
 * from the class name and call the class's static getDefault and values methods.
 */
package com.bridelor.constrcalc.core.option;

import java.lang.reflect.Method;
import java.util.Locale;

public class OptionTools {
	public static <T extends Option> String getOptionName(final Class<T> optionClass) {
		String name = optionClass.getSimpleName();
		// A leading "Option" is stripped and the next letter lowercased. For example,
		// OptionWireLaying becomes "WireLaying" and then "wireLaying".
		final String perfix = "Option";
		if(name.indexOf(perfix) == 0) {
			name = name.substring(perfix.length());
		}
		// A class named exactly Option leaves an empty name, which this guard passes through
		// unchanged.
		if(name.length() > 0) {
			// Lowercasing follows the default locale.
			name = name.substring(0, 1).toLowerCase(Locale.getDefault()) + name.substring(1);
		}
		return name;
	}
	public static <T extends Option> T getOptionDefValue(final Class<T> optionClass) {
		@SuppressWarnings("unchecked")
		T option = null;
		try {
			// Any failure here, such as a missing or non-static getDefault, is swallowed, and null
			// is returned.
			Method m = optionClass.getMethod("getDefault");
			option = (T)m.invoke(null);
		} catch (Throwable e) {
		}
		return option;
	}
	public static <T extends Option> T[] getValues(final Class<T> optionClass) {
		@SuppressWarnings("unchecked")
		T[] options = null;
		try {
			// Every enum has a static values(); for any other Option class the lookup fails and
			// null is returned.
			Method m = optionClass.getMethod("values");
			options = (T[])m.invoke(null);
		} catch (Throwable e) {
		}
		return options;
	}
}
