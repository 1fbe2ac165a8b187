/*
 * Pairs two ValueInteger objects as x and y. The no-argument constructor leaves both null.
 */
package com.bridelor.constrcalc.core.value;

public class ValueInteger2d implements Value<Object> {

	private static final long serialVersionUID = 1L;

	private ValueInteger mX;
	private ValueInteger mY;

	public ValueInteger2d() { }
	
	public ValueInteger2d(ValueInteger x, ValueInteger y) {
		mX = x;
		mY = y;
	}
	
	public ValueInteger2d(int x, int y) {
		this(new ValueInteger(x), new ValueInteger(y));
	}
	
	public ValueInteger getX() {
		return mX;
	}

	/**
	 * Stores the given object itself, so later setValue calls on it are seen through getX.
	 */
	public void setX(ValueInteger x) {
		mX = x;
	}
	
	public ValueInteger getY() {
		return mY;
	}

	public void setY(ValueInteger y) {
		mY = y;
	}
	
	@Override
	public Object getValue() {
		// There is no single value, so this yields null, and callers read getX and getY instead.
		return null;
	}

}
