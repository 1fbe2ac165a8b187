/*
 * Estimates digging a trench from its length, bottom width and two top-width/height pairs, plus a
 * price per cubic metre, and shows the volume and cost. onCreate binds the views, registers this
 * activity as the change listener on the seven inputs only, then calls calcReset. calcResetUI
 * copies the calculator's stored inputs into the fields and runs calc. calc writes the field
 * values back into the calculator, recomputes, and shows both results, or marks them unknown on
 * any failure. updateValues adds width cross-checks once an edit has finished.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;

import com.bridelor.constrcalc.core.calc.CalcEarthWorksLongTrench;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

public class ActivityCalcEarthWorksLongTrench extends ActivityCalcAbstract<CalcEarthWorksLongTrench> {

    /**
     * Input fields, each holding a number with a unit: the six size fields are read as distances
     * in calc, and the price field as a per-volume price.
     */
    private EditValueUnited mSourceLength;
    private EditValueUnited mSourceBottomWidth;
    private EditValueUnited mSourceTopWidth1;
    private EditValueUnited mSourceHeight1;
    private EditValueUnited mSourceTopWidth2;
    private EditValueUnited mSourceHeight2;
    private EditValueUnited mSourceEarthWorksPrice;
    /**
     * Result fields get no change listener here, so only calc and the reset path write them.
     */
    private EditValueUnited mResultVolume;
    private EditValueUnited mResultEarthWorksCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_earth_works_long_trench);

        mSourceLength = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_length);
        mSourceBottomWidth = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_bottom_width);
        mSourceTopWidth1 = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width1);
        mSourceHeight1 = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_height1);
        mSourceTopWidth2 = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width2);
        mSourceHeight2 = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_trench_height2);
        mSourceEarthWorksPrice = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_source_earth_works_price);
        mResultVolume = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_result_volume);
        mResultEarthWorksCost = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_long_trench_value_result_earth_works_cost);

        // Only the inputs get the listener, with the activity itself as listener, so editing any
        // of them reaches the inherited change handling.
        mSourceLength.setOnChangeListener(this);
        mSourceBottomWidth.setOnChangeListener(this);
        mSourceTopWidth1.setOnChangeListener(this);
        mSourceHeight1.setOnChangeListener(this);
        mSourceTopWidth2.setOnChangeListener(this);
        mSourceHeight2.setOnChangeListener(this);
        mSourceEarthWorksPrice.setOnChangeListener(this);

        // Called last because every field above is null until its findViewById has run.
        calcReset();
    }

    @Override
    protected CalcEarthWorksLongTrench getCalc() {
        // Fetched from CalcManager on every call rather than cached, so calcResetUI and calc read
        // and write the same calculator object's state.
        return CalcManager.getInstance().getCalcEarthWorksLongTrench();
    }

    @Override
    protected void calcResetUI() {
        CalcEarthWorksLongTrench calc = getCalc();

        // Only RUB_FOR_M3 passes this filter, so the price field offers that one unit; the filter
        // is installed again on each reset.
        mSourceEarthWorksPrice.setUnitFilter(new UnitFilter() {
            @Override
            public boolean isUnitAvailable(Unit unit) {
                return unit == UnitPriceFor.RUB_FOR_M3;
            }
        });

        // Loads the calculator's stored inputs into the fields first, so the calc call below
        // starts from those values and not from whatever the layout held.
        mSourceLength.setValue(calc.getSourceLength());
        mSourceBottomWidth.setValue(calc.getSourceBottomWidth());
        mSourceTopWidth1.setValue(calc.getSourceTopWidth1());
        mSourceHeight1.setValue(calc.getSourceHeight1());
        mSourceTopWidth2.setValue(calc.getSourceTopWidth2());
        mSourceHeight2.setValue(calc.getSourceHeight2());
        mSourceEarthWorksPrice.setValue(calc.getSourceEarthWorksPrice());

        calc();
    }

    @Override
    protected void calc() {
        // Any Throwable lands in the catch: a ClassCastException when a field's unit is not the
        // cast subclass, or a failure inside calc.calc() or a getter.
        try {
            CalcEarthWorksLongTrench calc = getCalc();

            // Each setter gets a new value object built from the field's current unit and number;
            // all seven are set before calc.calc() so it computes from one complete input set.
            calc.setSourceLength(new ValueDistance((UnitDistance) mSourceLength.getUnit(), mSourceLength.getValue()));
            calc.setSourceBottomWidth(new ValueDistance((UnitDistance) mSourceBottomWidth.getUnit(), mSourceBottomWidth.getValue()));
            calc.setSourceTopWidth1(new ValueDistance((UnitDistance) mSourceTopWidth1.getUnit(), mSourceTopWidth1.getValue()));
            calc.setSourceHeight1(new ValueDistance((UnitDistance) mSourceHeight1.getUnit(), mSourceHeight1.getValue()));
            calc.setSourceTopWidth2(new ValueDistance((UnitDistance) mSourceTopWidth2.getUnit(), mSourceTopWidth2.getValue()));
            calc.setSourceHeight2(new ValueDistance((UnitDistance) mSourceHeight2.getUnit(), mSourceHeight2.getValue()));
            calc.setSourceEarthWorksPrice(new ValuePriceFor((UnitPriceFor) mSourceEarthWorksPrice.getUnit(), mSourceEarthWorksPrice.getValue()));

            calc.calc();

            // Results are shown only after calc.calc() returns; if the cost getter throws, the
            // volume just shown is replaced by unknown in the catch.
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

        // The inherited handling runs on every change, but the cross-field checks run only when an
        // edit ends, not on intermediate keystrokes.
        if (endOfChange) {
            switch (changedView.getId()) {
                // A bottom-width edit is checked against both top widths through the GTE helper
                // with the bottom width first; each top-width edit is checked only against the
                // bottom width, through the LTE helper with the top width first.
                case R.id.activity_calc_earth_works_long_trench_value_source_trench_bottom_width: {
                    updateValueGTE(mSourceBottomWidth, mSourceTopWidth1);
                    updateValueGTE(mSourceBottomWidth, mSourceTopWidth2);
                    break;
                }
                case R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width1: {
                    updateValueLTE(mSourceTopWidth1, mSourceBottomWidth);
                    break;
                }
                case R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width2: {
                    updateValueLTE(mSourceTopWidth2, mSourceBottomWidth);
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
