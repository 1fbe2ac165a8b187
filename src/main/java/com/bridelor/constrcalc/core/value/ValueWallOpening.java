/*
 * Describes a rectangular item repeated some number of times, optionally raised by an elevation.
 * The size is a ValueSize2d and the count a ValueAmount; the elevation is kept even while
 * mUseElevation is false, so turning the flag back on restores the earlier distance. toString
 * shows the elevation part only when the flag is set, and getValue returns null.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitDistance;

public class ValueWallOpening implements Value<Object> {

    private static final long serialVersionUID = 1L;

    private ValueSize2d mSize;
    private boolean mUseElevation;
    private ValueDistance mElevation;
    private ValueAmount mCount;

    public ValueWallOpening() {
        // Defaults to a 0 x 0 cm size, 0 cm elevation and a count of one piece.
        mSize = new ValueSize2d(UnitDistance.CENTIMETER, 0.0, 0.0);
        mUseElevation = false;
        mElevation = new ValueDistance(UnitDistance.CENTIMETER, 0.0);
        mCount = new ValueAmount(UnitAmount.PIECE, 1.0);
    }

    public ValueWallOpening(ValueSize2d size, ValueAmount count) {
        mSize = size;
        mUseElevation = false;
        mElevation = new ValueDistance(UnitDistance.CENTIMETER, 0.0);
        mCount = count;
    }

    public ValueSize2d getSize() {
        return mSize;
    }

    public void setSize(ValueSize2d size) {
        this.mSize = size;
    }

    public boolean isUseElevation() {
        return mUseElevation;
    }

    public void setUseElevation(boolean useElevation) {
        this.mUseElevation = useElevation;
    }

    public ValueDistance getElevation() {
        return mElevation;
    }

    public void setElevation(ValueDistance elevation) {
        this.mElevation = elevation;
    }

    public ValueAmount getCount() {
        return mCount;
    }

    public void setCount(ValueAmount count) {
        this.mCount = count;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getSize().toString());
        if(isUseElevation()) {
            buf.append(" ^ ").append(getElevation().toString());
        }
        // The full layout is size text, then " ^ " and elevation if enabled, then " x " and the
        // count, as in "S ^ E x C".
        buf.append(" x ").append(getCount().toString());
        return buf.toString();
    }

    @Override
    public Object getValue() {
        return null;
    }
}
