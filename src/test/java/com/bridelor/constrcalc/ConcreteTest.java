/*
 * Checks CalcConcrete on a cement and concrete grade pair with no ratio: calc throws
 * IllegalArgumentException and keeps the previous result.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bridelor.constrcalc.core.calc.CalcConcrete;
import com.bridelor.constrcalc.core.option.OptionGradeOfCement;
import com.bridelor.constrcalc.core.option.OptionGradeOfConcrete;

import org.junit.Test;

public class ConcreteTest {

    @Test
    public void gradePairWithNoRatioIsRefusedAndKeepsTheLastRatio() {
        CalcConcrete calc = new CalcConcrete();
        calc.calc();
        // The default grades give a VCK of 0.63.
        assertEquals(0.63, calc.getResultVCK().getValue(), 0);
        // the weakest cement makes no M500 concrete
        calc.setSourceGradeOfCement(OptionGradeOfCement.SCPC300);
        calc.setSourceGradeOfConcrete(OptionGradeOfConcrete.M500);
        assertThrows(IllegalArgumentException.class, calc::calc);
        assertEquals(0.63, calc.getResultVCK().getValue(), 0);
    }
}
