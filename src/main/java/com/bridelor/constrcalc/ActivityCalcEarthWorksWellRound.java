/*
 * Estimates digging a round well from its bottom diameter, top diameter, height and a price per
 * cubic metre, and shows volume and cost. onCreate binds the views, makes the activity the change
 * listener for the four inputs, and calls calcReset. calcResetUI fills the inputs from the
 * calculator held by CalcManager and runs calc. calc pushes the inputs back, recomputes, and
 * either shows the results or marks both unknown. updateValues cross-checks the two diameters once
 * an edit ends.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;

import com.bridelor.constrcalc.core.calc.CalcEarthWorksWellRound;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

public class ActivityCalcEarthWorksWellRound extends ActivityCalcAbstract<CalcEarthWorksWellRound> {

    /**
     * Inputs: three distances and one per-volume price, converted to value objects in calc.
     */
    private EditValueUnited mSourceBottomDiameter;
    private EditValueUnited mSourceTopDiameter;
    private EditValueUnited mSourceHeight;
    private EditValueUnited mSourceEarthWorksPrice;
    /**
     * Results are not registered for changes, so only calc and the reset path update them.
     */
    private EditValueUnited mResultVolume;
    private EditValueUnited mResultEarthWorksCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_earth_works_well_round);

        mSourceBottomDiameter = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_source_bottom_diameter);
        mSourceTopDiameter = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_source_top_diameter);
        mSourceHeight = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_source_height);
        mSourceEarthWorksPrice = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_source_earth_works_price);
        mResultVolume = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_result_volume);
        mResultEarthWorksCost = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_well_round_value_result_earth_works_cost);

        // Only the inputs are wired to this activity, so editing a result does not feed the
        // calculator.
        mSourceBottomDiameter.setOnChangeListener(this);
        mSourceTopDiameter.setOnChangeListener(this);
        mSourceHeight.setOnChangeListener(this);
        mSourceEarthWorksPrice.setOnChangeListener(this);

        // Must follow the findViewById calls, as the reset path uses every field.
        calcReset();
    }

    @Override
    protected CalcEarthWorksWellRound getCalc() {
        // Looked up on each call, so reset and calculation share one calculator's stored inputs
        // and results.
        return CalcManager.getInstance().getCalcEarthWorksWellRound();
    }

    @Override
    protected void calcResetUI() {
        CalcEarthWorksWellRound calc = getCalc();

        // Restricts the price field to the single RUB_FOR_M3 unit; reinstalled on every reset.
        mSourceEarthWorksPrice.setUnitFilter(new UnitFilter() {
            @Override
            public boolean isUnitAvailable(Unit unit) {
                return unit == UnitPriceFor.RUB_FOR_M3;
            }
        });

        // Stored inputs go into the fields before calc reads them back out.
        mSourceBottomDiameter.setValue(calc.getSourceBottomDiameter());
        mSourceTopDiameter.setValue(calc.getSourceTopDiameter());
        mSourceHeight.setValue(calc.getSourceHeight());
        mSourceEarthWorksPrice.setValue(calc.getSourceEarthWorksPrice());

        calc();
    }

    @Override
    protected void calc() {
        // Any Throwable, such as a failed unit cast or an error in calc.calc(), sends both results
        // to unknown.
        try {
            CalcEarthWorksWellRound calc = getCalc();

            // All four inputs are set before calc.calc(), each from the field's current unit and
            // number.
            calc.setSourceBottomDiameter(new ValueDistance((UnitDistance) mSourceBottomDiameter.getUnit(), mSourceBottomDiameter.getValue()));
            calc.setSourceTopDiameter(new ValueDistance((UnitDistance) mSourceTopDiameter.getUnit(), mSourceTopDiameter.getValue()));
            calc.setSourceHeight(new ValueDistance((UnitDistance) mSourceHeight.getUnit(), mSourceHeight.getValue()));
            calc.setSourceEarthWorksPrice(new ValuePriceFor((UnitPriceFor) mSourceEarthWorksPrice.getUnit(), mSourceEarthWorksPrice.getValue()));

            calc.calc();

            // If reading the cost throws, the volume already shown is overwritten with unknown in
            // the catch.
            mResultVolume.setValue(calc.getResultVolume(), false);

            mResultEarthWorksCost.setValue(calc.getResultEarthWorksCost(), false);
        } catch (Throwable t) {
            mResultVolume.setValueUnknown();
            mResultEarthWorksCost.setValueUnknown();
        }
    }

    @Override
    protected void updateValues(View changedView, boolean endOfChange) {
        super.updateValues(changedView, endOfChange);

        // Checks run only when an edit ends.
        if (endOfChange) {
            switch (changedView.getId()) {
                // The edited diameter is always passed first: bottom to the GTE helper against
                // top, top to the LTE helper against bottom.
                case R.id.activity_calc_earth_works_well_round_value_source_bottom_diameter: {
                    updateValueGTE(mSourceBottomDiameter, mSourceTopDiameter);
                    break;
                }
                case R.id.activity_calc_earth_works_well_round_value_source_top_diameter: {
                    updateValueLTE(mSourceTopDiameter, mSourceBottomDiameter);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
