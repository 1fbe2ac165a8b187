/*
 * Wraps an Integer in the ValueNumber holder, starting at 0 when built without an argument.
 */
package com.bridelor.constrcalc.core.value;

public class ValueInteger extends ValueNumber<Integer> {

	private static final long serialVersionUID = 1L;

	public ValueInteger() {
		this(0);
	}
	
	public ValueInteger(Integer value) {
		super(value);
	}
	
	public ValueInteger(int value) {
		super(Integer.valueOf(value));
	}

	public int intValue() {
		// Returns 0 when the stored Integer is null, so callers get a primitive without a null
		// check.
		return getValue() != null ? getValue().intValue() : 0;
	}

}
