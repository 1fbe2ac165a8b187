/*
 * Callback that decides, unit by unit, whether a unit is available.
 */
package com.bridelor.constrcalc.core.unit;

public interface UnitFilter {

    boolean isUnitAvailable(Unit unit);

}
