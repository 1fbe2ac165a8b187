/*
 * Static helpers that reach a Unit enum through reflection and convert BigDecimal numbers between
 * its constants. A conversion multiplies by the source factor, divides by the target factor and
 * rounds to the target's output scale. The base for normValue and the one-argument scaleValue is
 * whatever the enum's static getDefault returns.
 */
package com.bridelor.constrcalc.core.unit;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class UnitTools {

	/**
	 * Returns the unit name
	 * @param unitClass unit class
	 */
	public static <T extends Unit> String getUnitName(Class<T> unitClass) {
		String name = unitClass.getSimpleName();
		// This strips a leading Unit prefix and lower-cases the first letter, so UnitPriceFor
		// gives priceFor. A class named just Unit leaves an empty string, which the length check
		// lets through.
		if (name.indexOf("Unit") == 0) name = name.substring("Unit".length());
		if (name.length() > 0) name = name.substring(0, 1).toLowerCase(Locale.getDefault()) + name.substring(1);
		
		return name;
	}
	
	public static <T extends Unit> T getUnitDefValue(Class<T> unitClass) {
		T res = null;
		try {
			// Any failure, such as a missing public static getDefault, is caught, and null is
			// returned.
			Method getDefaultMethod = unitClass.getMethod("getDefault");
			res = (T)getDefaultMethod.invoke(null);
		} catch (Throwable t) {
		}
		return res;
	}
	
	public static <T extends Unit> List<T> getValuesForSelect(Class<T> unitClass) {
		return getValues(unitClass, new UnitFilter() {
			@Override
			public boolean isUnitAvailable(Unit unit) {
				return unit.isUsedForSelect();
			}
		});	
	}

	public static <T extends Unit> List<T> getValues(Class<T> unitClass, UnitFilter filter) {
		List<T> res = null;
		try {
			// On a reflective failure this returns null. Otherwise it returns an unmodifiable list
			// in declaration order, and a null filter keeps every constant.
			Method valuesMethod = unitClass.getMethod("values");
			T[] unitValues = (T[])valuesMethod.invoke(null);
			
			if (filter != null) {
				List<T> filteredList = new ArrayList<T>();
				for (T unitValue : unitValues)
					if (filter.isUnitAvailable(unitValue)) filteredList.add(unitValue);
				res = Collections.unmodifiableList(filteredList);
			} else {
				res = Collections.unmodifiableList(Arrays.asList(unitValues)); 
			}
		} catch (Throwable t) {
		}
		return res;
	}
	
	public static BigDecimal scaleValue(Unit to, BigDecimal value) {
		// The source unit is the default constant of the target's enum.
		return scaleValue(to, getUnitDefValue(to.getClass()), value);
	}
	
	public static BigDecimal scaleValue(Unit to, Unit from, BigDecimal value){
		// Example: 1500 in GRAMM to KILOGRAMM is 1500 × 0.001 / 1.0 = 1.500000, at KILOGRAMM's
		// scale 6. A null value returns null.
		return value != null ? value.multiply(from.getFactorAsBigDecimal()).divide(to.getFactorAsBigDecimal(), to.getDefaultScaleForOutput(), RoundingMode.HALF_DOWN) : null;
	}
	
	public static BigDecimal normValue(Unit from, BigDecimal value){
		// Converts into the default constant of the source's enum, so 2.5 TON becomes 2500.000000
		// KILOGRAMM.
		return scaleValue(getUnitDefValue(from.getClass()), from, value);
	}
	
}
