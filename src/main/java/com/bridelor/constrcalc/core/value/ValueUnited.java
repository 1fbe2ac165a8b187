/*
 * Contract for a BigDecimal value tagged with a unit, offering a double view and a norm method
 * typed to the caller's implementation.
 */
package com.bridelor.constrcalc.core.value;

import com.bridelor.constrcalc.core.unit.Unit;

import java.math.BigDecimal;

public interface ValueUnited<U extends Unit> extends Value<BigDecimal> {

    U getUnit();

    void setUnit(U unit);

    BigDecimal getValue();

    void setValue(BigDecimal value);

    BigDecimal decimalValue();

    double doubleValue();

    <T extends ValueUnited<U>> T norm();
}
