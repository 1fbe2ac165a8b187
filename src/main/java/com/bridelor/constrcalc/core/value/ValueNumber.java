/*
 * Base holder for a single mutable Number, read through getValue and replaced through setValue.
 */
package com.bridelor.constrcalc.core.value;

public abstract class ValueNumber<T extends Number> implements Value<T> {

	private static final long serialVersionUID = 1L;

	private T mValue;
	
	public ValueNumber() {
		mValue = null;
	}
	
	public ValueNumber(T value) {
		mValue = value;
	}

	@Override
	public T getValue() {
		return mValue;
	}
	
	public void setValue(T value) {
		mValue = value;
	}

	@Override
	public String toString() {
		// A missing value prints as the text null instead of throwing.
		return mValue != null ? mValue.toString() : "null";
	}

}
