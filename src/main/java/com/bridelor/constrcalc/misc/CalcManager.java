/*
 * Process-wide holder for one instance of each calculator class, created on the first getInstance
 * call. Every calculator is built once, as a final field, when the manager itself is constructed.
 * Each getter hands back that same object, so any state a calculator keeps is shared by every
 * caller that reaches it through the manager.
 */
package com.bridelor.constrcalc.misc;

import com.bridelor.constrcalc.core.calc.CalcBrickSizeWeightToDensity;
import com.bridelor.constrcalc.core.calc.CalcConcrete;
import com.bridelor.constrcalc.core.calc.CalcCylinderSizeWeight2Density;
import com.bridelor.constrcalc.core.calc.CalcEarthWorksFoundationTrench;
import com.bridelor.constrcalc.core.calc.CalcEarthWorksLongTrench;
import com.bridelor.constrcalc.core.calc.CalcEarthWorksWellRound;
import com.bridelor.constrcalc.core.calc.CalcElectricWireSection;
import com.bridelor.constrcalc.core.calc.CalcFinanceCredit;
import com.bridelor.constrcalc.core.calc.CalcMaterialForWall;
import com.bridelor.constrcalc.core.calc.CalcSizeToAny;
import com.bridelor.constrcalc.core.calc.CalcVolumeWeightToDensity;
import com.bridelor.constrcalc.core.calc.CalcWallpaperForWall;

public class CalcManager {

    /**
     * Stays null until the first getInstance call; after that it holds the manager returned by
     * every later call.
     */
    private static CalcManager gInstance = null;
    /**
     * All twelve calculators are created in field initializers while the manager is built, so the
     * first getInstance call pays for constructing every one of them.
     */
    private final CalcSizeToAny mCalcSizeToAny = new CalcSizeToAny();
    private final CalcMaterialForWall mCalcMaterialForWall = new CalcMaterialForWall();
    private final CalcBrickSizeWeightToDensity mCalcBrickSizeWeightToDensity = new CalcBrickSizeWeightToDensity();
    private final CalcCylinderSizeWeight2Density mCalcCylinderSizeWeightToDensity = new CalcCylinderSizeWeight2Density();
    private final CalcVolumeWeightToDensity mCalcVolumeWeightToDensity = new CalcVolumeWeightToDensity();
    private final CalcConcrete mCalcConcrete = new CalcConcrete();
    private final CalcWallpaperForWall mCalcWallpaperForWall = new CalcWallpaperForWall();
    private final CalcEarthWorksFoundationTrench mCalcEarthWorksFoundationTrench = new CalcEarthWorksFoundationTrench();
    private final CalcEarthWorksLongTrench mCalcEarthWorksLongTrench = new CalcEarthWorksLongTrench();
    private final CalcEarthWorksWellRound mCalcEarthWorksWellRound = new CalcEarthWorksWellRound();
    private final CalcElectricWireSection mCalcElectricWireSection = new CalcElectricWireSection();
    private final CalcFinanceCredit mCalcFinanceCredit = new CalcFinanceCredit();

    public CalcSizeToAny getCalcSizeToAny() {
        return mCalcSizeToAny;
    }

    public CalcMaterialForWall getCalcMaterialForWall() {
        return mCalcMaterialForWall;
    }

    public CalcBrickSizeWeightToDensity getCalcBrickSizeWeightToDensity() {
        return mCalcBrickSizeWeightToDensity;
    }

    public CalcCylinderSizeWeight2Density getCalcCylinderSizeWeightToDensity() {
        return mCalcCylinderSizeWeightToDensity;
    }

    public CalcVolumeWeightToDensity getmCalcVolumeWeightToDensity() {
        return mCalcVolumeWeightToDensity;
    }

    public CalcConcrete getCalcConcrete() {
        return mCalcConcrete;
    }

    public CalcWallpaperForWall getCalcWallpaperForWall() {
        return mCalcWallpaperForWall;
    }

    public CalcEarthWorksFoundationTrench getCalcEarthWorksFoundationTrench() {
        return mCalcEarthWorksFoundationTrench;
    }

    public CalcEarthWorksLongTrench getCalcEarthWorksLongTrench() {
        return mCalcEarthWorksLongTrench;
    }

    public CalcEarthWorksWellRound getCalcEarthWorksWellRound() {
        return mCalcEarthWorksWellRound;
    }

    public CalcElectricWireSection getCalcElectricWireSection() {
        return mCalcElectricWireSection;
    }

    public CalcFinanceCredit getCalcFinanceCredit() {
        return mCalcFinanceCredit;
    }

    /**
     * Creates the shared manager lazily. The outer null check skips the lock once the instance
     * exists. The second check, inside the synchronized block, stops two threads that both saw
     * null from each creating a manager.
     */
    public static CalcManager getInstance() {
        if (gInstance == null) {
            synchronized (CalcManager.class) {
                if (gInstance == null) {
                    gInstance = new CalcManager();
                }
            }
        }
        return gInstance;
    }

}
