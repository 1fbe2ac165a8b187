/*
 * Extends the two-sided size with a third ValueDistance, width, giving length, height and width.
 * getVolume builds on the inherited getArea, and toString repeats the parent's layout with a third
 * " x " part; getValue stays null from the parent.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.UnitDistance;

import java.math.BigDecimal;

public class ValueSize3d extends ValueSize2d {

    private static final long serialVersionUID = 1L;

    private ValueDistance mWidth;

    public ValueSize3d() {
        this(new ValueDistance(), new ValueDistance(), new ValueDistance());
    }

    public ValueSize3d(ValueDistance lenght, ValueDistance height, ValueDistance width) {
        // Length and height are stored by the parent; only width lives here.
        super(lenght, height);
        mWidth = width;
    }

    public ValueSize3d(BigDecimal lenght, BigDecimal height, BigDecimal width) {
        this(new ValueDistance(lenght), new ValueDistance(height), new ValueDistance(width));
    }

    public ValueSize3d(UnitDistance unit, BigDecimal lenght, BigDecimal height, BigDecimal width) {
        this(new ValueDistance(unit, lenght), new ValueDistance(unit, height), new ValueDistance(unit, width));
    }

    public ValueSize3d(double lenght, double height, double width) {
        this(new ValueDistance(lenght), new ValueDistance(height), new ValueDistance(width));
    }

    public ValueSize3d(UnitDistance unit, double lenght, double height, double width) {
        this(new ValueDistance(unit, lenght), new ValueDistance(unit, height), new ValueDistance(unit, width));
    }

    public ValueDistance getWidth() {
        return mWidth;
    }

    public void setWidth(ValueDistance width) {
        this.mWidth = width;
    }

    public ValueVolume getVolume() {
        // The area from normed length and height is normed again, then multiplied by the normed
        // width as a double: area 6.0 and width 0.5 give new ValueVolume(3.0). Any null dimension
        // throws here.
        double volume = getArea().norm().doubleValue() * getWidth().norm().doubleValue();
        return new ValueVolume(volume);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getLength().toString());
        buf.append(" x ");
        buf.append(getHeight().toString());
        buf.append(" x ");
        buf.append(getWidth().toString());
        return buf.toString();
    }
}
