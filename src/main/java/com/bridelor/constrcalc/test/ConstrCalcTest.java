/*
 * Console checks for the calculators that are run by hand. Each calculator test follows the same
 * order: reset, set the source values, call calc, then print every source and result through the
 * matching output method. main runs only the serialization round trip, and the concrete and
 * wallpaper tests must be called explicitly.
 */
package com.bridelor.constrcalc.test;

import com.bridelor.constrcalc.core.calc.CalcConcrete;
import com.bridelor.constrcalc.core.calc.CalcWallpaperForWall;
import com.bridelor.constrcalc.core.option.OptionGradeOfCement;
import com.bridelor.constrcalc.core.option.OptionGradeOfConcrete;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueDouble;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.SerializationUtils;

public class ConstrCalcTest {

    public void testCalcBrickSize() {

    }

    /**
     * Prints a blank separator line, then the concrete sources and results with labels padded so
     * the values line up.
     */
    private void outputCalcConcrete(CalcConcrete calc) {
        System.out.println();
        System.out.println("SourceGradeOfCement:   "+calc.getSourceGradeOfCement());
        System.out.println("SourceGradeOfConcrete: "+calc.getSourceGradeOfConcrete());
        System.out.println("SourceWaterInM3:       "+calc.getSourceWaterInM3());
        System.out.println("SourcePartCement:      "+calc.getSourcePartCement());
        System.out.println("SourcePartSand:        "+calc.getSourcePartSand());
        System.out.println("SourcePartStone:       "+calc.getSourcePartStone());
        System.out.println("SourceConcreteVolume:  "+calc.getSourceConcreteVolume());
        System.out.println("ResultVCK:             "+calc.getResultVCK());
        System.out.println("ResultCementWeight:    "+calc.getResultCementWeight());
        System.out.println("ResultSandWeight:      "+calc.getResultSandWeight());
        System.out.println("ResultStoneWeight:     "+calc.getResultStoneWeight());
        System.out.println("ResultWaterWeight:     "+calc.getResultWaterWeight());
        System.out.println("ResultTotalWeight:     "+calc.getResultTotalWeight());
    }

    /**
     * One calculator is reused for three runs. reset comes before each run so inputs from the
     * previous run do not carry over.
     */
    public void testCalcConcrete() {
        CalcConcrete calc = new CalcConcrete();

        calc.reset();

        // First case: cement, sand and stone in parts 1:3:5, with 220 as the water per cubic
        // metre.
        calc.setSourceGradeOfCement(OptionGradeOfCement.PC500D20);
        calc.setSourceGradeOfConcrete(OptionGradeOfConcrete.M300);
        calc.setSourcePartCement(new ValueDouble(1.0));
        calc.setSourcePartSand(new ValueDouble(3.0));
        calc.setSourcePartStone(new ValueDouble(5.0));
        calc.setSourceWaterInM3(new ValueDouble(220.0));

        calc.calc();
        outputCalcConcrete(calc);

        calc.reset();

        // Same grades as the first case, with a richer 1:2:4 mix and less water (180).
        calc.setSourceGradeOfCement(OptionGradeOfCement.PC500D20);
        calc.setSourceGradeOfConcrete(OptionGradeOfConcrete.M300);
        calc.setSourcePartCement(new ValueDouble(1.0));
        calc.setSourcePartSand(new ValueDouble(2.0));
        calc.setSourcePartStone(new ValueDouble(4.0));
        calc.setSourceWaterInM3(new ValueDouble(180.0));

        calc.calc();
        outputCalcConcrete(calc);

        calc.reset();

        // Lower cement and concrete grades, with proportions 1:2.8:4.8 and water at 180.
        calc.setSourceGradeOfCement(OptionGradeOfCement.PC400D20);
        calc.setSourceGradeOfConcrete(OptionGradeOfConcrete.M200);
        calc.setSourcePartCement(new ValueDouble(1.0));
        calc.setSourcePartSand(new ValueDouble(2.8));
        calc.setSourcePartStone(new ValueDouble(4.8));
        calc.setSourceWaterInM3(new ValueDouble(180.0));

        calc.calc();
        outputCalcConcrete(calc);
    }

    private void outputCalcWallpaperForWall(CalcWallpaperForWall calc) {
        System.out.println();
        System.out.println("SourceWallSize:          "+calc.getSourceWallSize());
        System.out.println("SourceOpeningList:       "+calc.getSourceOpeningList());
        System.out.println("SourceRollSize:          "+calc.getSourceRollSize());
        System.out.println("SourceRollImageDistance: "+calc.getSourceRollImageDistance());
        System.out.println("SourceLapping:           "+calc.getSourceLapping());
        System.out.println("SourcePrice:             "+calc.getSourcePrice());
        System.out.println("ResultRollCount:         "+calc.getResultRollCount());
        System.out.println("ResultCost:              "+calc.getResultCost());
        System.out.println("ResultArea:              "+calc.getResultArea());
        System.out.println("ResultWasteArea:         "+calc.getResultWasteArea());
    }

    public void testCalcWallpaperForWall() {
        CalcWallpaperForWall calc = new CalcWallpaperForWall();

        // One opening 0.7 by 2.0, amount 1, raised by an elevation of 0.6 once elevation is
        // enabled.
        ValueWallOpening wo = new ValueWallOpening(new ValueSize2d(0.7, 2.0), new ValueAmount(1.0));
        wo.setUseElevation(true);
        wo.setElevation(new ValueDistance(0.6));

        calc.reset();
        // A 16 by 2.6 wall gives a gross area of 41.6. The single opening covers 0.7 × 2.0 = 1.4
        // of it.
        calc.setSourceWallSize(new ValueSize2d(16.0, 2.6));
        calc.getSourceOpeningList().add(wo);
        calc.setSourceRollSize(new ValueSize2d(0.6, 10.0));
        // The lapping is given explicitly in centimetres, while the other distances use the
        // constructors without a unit.
        calc.setSourceLapping(new ValueDistance(UnitDistance.CENTIMETER, 1.0));
        // The price is 569 per piece.
        calc.setSourcePrice(new ValuePriceFor(UnitPriceFor.RUB_FOR_PCS, 569.0));
        calc.calc();
        outputCalcWallpaperForWall(calc);
    }

    public void testSerialization() {
        // Uses the calculator held by CalcManager's shared instance rather than a new one.
        CalcWallpaperForWall calc1 = CalcManager.getInstance().getCalcWallpaperForWall();

        byte [] ser = SerializationUtils.serialize(calc1);

        // Printing the array this way shows its type and identity hash, not the serialized bytes.
        System.out.println(ser.toString());

        // The deserialized object is neither kept nor compared with calc1.
        SerializationUtils.deserialize(CalcWallpaperForWall.class, ser);
    }

    public static void main(String[] args) {
        ConstrCalcTest tester = new ConstrCalcTest();
        // Only the serialization test runs from here.
        tester.testSerialization();
    }

}
