/*
 * Wraps a Double in the ValueNumber holder; the primitive constructor boxes its argument first.
 */
package com.bridelor.constrcalc.core.value;

public class ValueDouble extends ValueNumber<Double> {

	private static final long serialVersionUID = 1L;

	public ValueDouble(Double value) {
		super(value);
	}

	public ValueDouble(double value) {
		super(Double.valueOf(value));
	}
	
}
