package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;

import com.bridelor.constrcalc.core.calc.CalcEarthWorksFoundationTrench;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * Screen for a foundation pit with rectangular bottom and top, a height, the foundation body
 * (inception) size and prices for earth works and backfilling; inputs persist in the shared calc
 * object. In the calc a size's height holds the width.
 */
public class ActivityCalcEarthWorksFoundationTrench extends ActivityCalcAbstract<CalcEarthWorksFoundationTrench> {

    private EditValueUnited mSourceBottomLength;
    private EditValueUnited mSourceBottomWidth;
    private EditValueUnited mSourceTopLength;
    private EditValueUnited mSourceTopWidth;
    private EditValueUnited mSourceHeight;
    private EditValueUnited mSourceInceptionLength;
    private EditValueUnited mSourceInceptionWidth;
    private EditValueUnited mSourceEarthWorksPrice;
    private EditValueUnited mSourceBackfillingPrice;
    private EditValueUnited mResultVolume;
    private EditValueUnited mResultEarthWorksCost;
    private EditValueUnited mResultBackfillingVolume;
    private EditValueUnited mResultBackfillingCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_earth_works_foundation_trench);

        mSourceBottomLength = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_length);
        mSourceBottomWidth = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_width);
        mSourceTopLength = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_length);
        mSourceTopWidth = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_width);
        mSourceHeight = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_height);
        mSourceInceptionLength = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_inception_length);
        mSourceInceptionWidth = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_inception_width);
        mSourceEarthWorksPrice = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_earth_works_price);
        mSourceBackfillingPrice = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_source_backfilling_price);
        mResultVolume = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_result_volume);
        mResultEarthWorksCost = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_result_earth_works_cost);
        mResultBackfillingVolume = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_result_backfilling_volume);
        mResultBackfillingCost = (EditValueUnited) findViewById(R.id.activity_calc_earth_works_foundation_trench_value_result_backfilling_cost);

        mSourceBottomLength.setOnChangeListener(this);
        mSourceBottomWidth.setOnChangeListener(this);
        mSourceTopLength.setOnChangeListener(this);
        mSourceTopWidth.setOnChangeListener(this);
        mSourceHeight.setOnChangeListener(this);
        mSourceInceptionLength.setOnChangeListener(this);
        mSourceInceptionWidth.setOnChangeListener(this);
        mSourceEarthWorksPrice.setOnChangeListener(this);
        mSourceBackfillingPrice.setOnChangeListener(this);

        calcReset();
    }

    @Override
    protected CalcEarthWorksFoundationTrench getCalc() {
        return CalcManager.getInstance().getCalcEarthWorksFoundationTrench();
    }

    @Override
    protected void calcResetUI() {
        CalcEarthWorksFoundationTrench calc = getCalc();

        // Both prices apply to volumes, so only roubles per cubic metre may be chosen.
        UnitFilter priceFilter = new UnitFilter() {
            @Override
            public boolean isUnitAvailable(Unit unit) {
                return unit == UnitPriceFor.RUB_FOR_M3;
            }
        };
        mSourceEarthWorksPrice.setUnitFilter(priceFilter);
        mSourceBackfillingPrice.setUnitFilter(priceFilter);

        mSourceBottomLength.setValue(calc.getSourceBottomSize().getLength());
        mSourceBottomWidth.setValue(calc.getSourceBottomSize().getHeight());
        mSourceTopLength.setValue(calc.getSourceTopSize().getLength());
        mSourceTopWidth.setValue(calc.getSourceTopSize().getHeight());
        mSourceHeight.setValue(calc.getSourceHeight());
        mSourceInceptionLength.setValue(calc.getSourceInceptionSize().getLength());
        mSourceInceptionWidth.setValue(calc.getSourceInceptionSize().getHeight());
        mSourceEarthWorksPrice.setValue(calc.getSourceEarthWorksPrice());
        mSourceBackfillingPrice.setValue(calc.getSourceBackfillingPrice());

        calc();
    }

    @Override
    protected void calc() {
        try {
            CalcEarthWorksFoundationTrench calc = getCalc();

            calc.setSourceBottomSize(new ValueSize2d(new ValueDistance((UnitDistance) mSourceBottomLength.getUnit(), mSourceBottomLength.getValue()), new ValueDistance((UnitDistance) mSourceBottomWidth.getUnit(), mSourceBottomWidth.getValue())));
            calc.setSourceTopSize(new ValueSize2d(new ValueDistance((UnitDistance) mSourceTopLength.getUnit(), mSourceTopLength.getValue()), new ValueDistance((UnitDistance) mSourceTopWidth.getUnit(), mSourceTopWidth.getValue())));
            calc.setSourceHeight(new ValueDistance((UnitDistance) mSourceHeight.getUnit(), mSourceHeight.getValue()));
            calc.setSourceInceptionSize(new ValueSize2d(new ValueDistance((UnitDistance) mSourceInceptionLength.getUnit(), mSourceInceptionLength.getValue()), new ValueDistance((UnitDistance) mSourceInceptionWidth.getUnit(), mSourceInceptionWidth.getValue())));
            calc.setSourceEarthWorksPrice(new ValuePriceFor((UnitPriceFor) mSourceEarthWorksPrice.getUnit(), mSourceEarthWorksPrice.getValue()));
            calc.setSourceBackfillingPrice(new ValuePriceFor((UnitPriceFor) mSourceBackfillingPrice.getUnit(), mSourceBackfillingPrice.getValue()));

            calc.calc();

            mResultVolume.setValue(calc.getResultVolume(), false);
            mResultEarthWorksCost.setValue(calc.getResultEarthWorksCost(), false);
            mResultBackfillingVolume.setValue(calc.getResultBackFillingVolume(), false);
            mResultBackfillingCost.setValue(calc.getResultBackFillingCost(), false);
        } catch (Throwable t) {
            mResultVolume.setValueUnknown();
            mResultEarthWorksCost.setValueUnknown();
            mResultBackfillingVolume.setValueUnknown();
            mResultBackfillingCost.setValueUnknown();
        }
    }

    @Override
    protected void updateValues(View changedView, boolean endOfChange) {
        super.updateValues(changedView, endOfChange);

        // The bottom is kept no larger than the top, once an edit is finished.
        if (endOfChange) {
            switch (changedView.getId()) {
                case R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_length: {
                    updateValueGTE(mSourceBottomLength, mSourceTopLength);
                    break;
                }
                case R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_width: {
                    updateValueGTE(mSourceBottomWidth, mSourceTopWidth);
                    break;
                }
                case R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_length: {
                    updateValueLTE(mSourceTopLength, mSourceBottomLength);
                    break;
                }
                case R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_width: {
                    updateValueLTE(mSourceTopWidth, mSourceBottomWidth);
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
