/*
 * Adds a z ValueInteger to the x/y pair. The no-argument constructor leaves all three null, and
 * getValue still returns null.
 */
package com.bridelor.constrcalc.core.value;

public class ValueInteger3d extends ValueInteger2d{

	private static final long serialVersionUID = 1L;

	private ValueInteger mZ;

	public ValueInteger3d() { }
	
	public ValueInteger3d(ValueInteger x, ValueInteger y, ValueInteger z) {
		super(x, y);
		mZ = z;
	}
	
	public ValueInteger3d(int x, int y, int z) {
		this(new ValueInteger(x), new ValueInteger(y), new ValueInteger(z));
	}
	
	public ValueInteger getZ() {
		return mZ;
	}

	/**
	 * Keeps the given object itself rather than a copy.
	 */
	public void setZ(ValueInteger z) {
		mZ = z;
	}
	
}
