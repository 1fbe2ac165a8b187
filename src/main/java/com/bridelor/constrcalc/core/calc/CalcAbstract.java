package com.bridelor.constrcalc.core.calc;

/**
 * Holds only the type; subclasses keep their own inputs and results.
 */
public abstract class CalcAbstract implements Calc {
	/**
	 * Change this when the serialized form of the class changes.
	 */
	private static final long serialVersionUID = 1L;
	private final CalcType mType;
	/**
	 * The type is fixed here and cannot change afterwards.
	 */
	protected CalcAbstract(CalcType type) {
		mType = type;
	}
	@Override
	public CalcType getType() {
		return mType;
	}
	@Override
	public abstract void calc();
	@Override
	public abstract void reset();
}
