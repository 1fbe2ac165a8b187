/*
 * Contract for a unit of measure: a factor relative to the unit whose factor is 1, a designation,
 * an output scale and a flag for selection lists.
 */
package com.bridelor.constrcalc.core.unit;

import java.io.Serializable;
import java.math.BigDecimal;

public interface Unit extends Serializable {

    String name();

    double getFactor();

    BigDecimal getFactorAsBigDecimal();

    String getDesignation();

    int getDefaultScaleForOutput();

    boolean isUsedForSelect();

}
