/*
 * Describes a rectangle by two ValueDistance sides, length and height, each carrying its own unit.
 * getArea converts both sides through norm before multiplying, so sides in different units still
 * combine, and toString joins the sides' own text with " x ". The object has no single scalar, so
 * getValue returns null.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitDistance;

import java.math.BigDecimal;

public class ValueSize2d implements Value<Object> {

    private static final long serialVersionUID = 1L;

    private ValueDistance mLength;
    private ValueDistance mHeight;

    public ValueSize2d() {
        this(new ValueDistance(), new ValueDistance());
    }

    public ValueSize2d(ValueDistance lenght, ValueDistance height) {
        mLength = lenght;
        mHeight = height;
    }

    public ValueSize2d(BigDecimal lenght, BigDecimal height) {
        this(new ValueDistance(lenght), new ValueDistance(height));
    }

    /**
     * Both sides share the one unit given here.
     */
    public ValueSize2d(UnitDistance unit, BigDecimal lenght, BigDecimal height) {
        this(new ValueDistance(unit, lenght), new ValueDistance(unit, height));
    }

    public ValueSize2d(double lenght, double height) {
        this(new ValueDistance(lenght), new ValueDistance(height));
    }

    public ValueSize2d(UnitDistance unit, double lenght, double height) {
        this(new ValueDistance(unit, lenght), new ValueDistance(unit, height));
    }

    public ValueDistance getLength() {
        return mLength;
    }

    public void setLength(ValueDistance length) {
        this.mLength = length;
    }

    public ValueDistance getHeight() {
        return mHeight;
    }

    public void setHeight(ValueDistance height) {
        this.mHeight = height;
    }

    public ValueArea getArea() {
        // Each side is normed and multiplied as a double, so the result carries double rounding;
        // normed sides 2.0 and 3.0 give new ValueArea(6.0). The fields are read at call time, so a
        // null side throws.
        double area = mLength.norm().doubleValue() * mHeight.norm().doubleValue();
        return new ValueArea(area);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getLength().toString());
        buf.append(" x ");
        buf.append(getHeight().toString());
        return buf.toString();
    }

    @Override
    public Object getValue() {
        return null;
    }
}
