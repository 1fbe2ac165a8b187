/*
 * Screen for estimating brick or block material for a wall: it reads material size, price, grout
 * joints, wall size, thickness option, corner count and reserve from its controls, and shows the
 * amount, volume, cost and grout volume. Every edit or option change, and every template pick,
 * leads to calc(), which copies all inputs into the calculator shared through CalcManager, runs
 * it, and writes the results back. calcResetUI goes the other way, filling the controls from the
 * calculator's stored inputs before recomputing. The wall-openings list is edited on a separate
 * activity, and this screen only shows the total opening count on its button.
 */
package com.bridelor.constrcalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.core.calc.CalcMaterialForWall;
import com.bridelor.constrcalc.core.option.OptionMasonryThickness;
import com.bridelor.constrcalc.core.template.TemplateBrickMaterialSize;
import com.bridelor.constrcalc.core.template.TemplateGroutSize;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitPercent;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePercent;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.TemplateSelector;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;
import com.bridelor.constrcalc.ui.controls.SelectOption;

/**
 * Binds its controls to the CalcMaterialForWall held by CalcManager, so values entered here live
 * in that shared object rather than in the activity.
 */
public class ActivityCalcMaterialForWall extends ActivityCalcAbstract<CalcMaterialForWall> {

    /**
     * One of three edits for a single piece of material; calc() packs them into a ValueSize3d in
     * length, height, width order.
     */
    private EditValueUnited mSourceMaterialSizeLength;

    private EditValueUnited mSourceMaterialSizeHeight;

    private EditValueUnited mSourceMaterialSizeWidth;

    private EditValueUnited mSourcePrice;

    /**
     * Horizontal joint thickness; calc() stores it as the grout size's height, and calcResetUI
     * reads it back from there.
     */
    private EditValueUnited mSourceGroutHoriz;

    /**
     * Vertical joint thickness; calc() uses it twice, as the grout size's length and width, and
     * calcResetUI restores it from the length.
     */
    private EditValueUnited mSourceGroutVert;

    private EditValueUnited mSourceTilingGrout;

    private EditValueUnited mSourceWallSizeLength;

    private EditValueUnited mSourceWallSizeHeight;

    /**
     * Option control rather than a value edit; calc() casts its option to OptionMasonryThickness.
     */
    private SelectOption mSourceWallThickness;

    private EditValueUnited mSourceWallCornerCount;

    private EditValueUnited mSourceReserve;

    /**
     * Result fields are written only by calc(), with false as the second setValue argument, or set
     * to unknown when the calculation throws.
     */
    private EditValueUnited mResultVolume;

    private EditValueUnited mResultAmount;

    private EditValueUnited mResultGroutVolume;

    private EditValueUnited mResultCost;

    private ImageButton mBtnTemplateSizeLoad;

    private ImageButton mBtnTemplateGroutLoad;

    /**
     * Its label shows the total opening count, which updateTexts rewrites after each calc().
     */
    private Button mBtnSourceWallOpenings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_material_for_wall);
        mBtnTemplateSizeLoad = (ImageButton) findViewById(R.id.activity_calc_material_for_wall_button_template_size_load);
        mSourceMaterialSizeLength = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_material_size_length);
        mSourceMaterialSizeHeight = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_material_size_height);
        mSourceMaterialSizeWidth = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_material_size_width);
        mSourcePrice = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_price);
        mBtnTemplateGroutLoad = (ImageButton) findViewById(R.id.activity_calc_material_for_wall_button_template_grout_load);
        mSourceGroutHoriz = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_grout_horizontal);
        mSourceGroutVert = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_grout_vertical);
        mSourceTilingGrout = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_tiling_grout);
        mSourceWallSizeLength = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_wall_size_length);
        mSourceWallSizeHeight = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_wall_size_height);
        mSourceWallThickness = (SelectOption) findViewById(R.id.activity_calc_material_for_wall_select_source_wall_thickness);
        mBtnSourceWallOpenings = (Button) findViewById(R.id.activity_calc_material_for_wall_button_source_wall_opening_list);
        mSourceWallCornerCount = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_wall_corner_count);
        mSourceReserve = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_source_material_reserve);
        mResultVolume = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_result_volume);
        mResultAmount = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_result_amount);
        mResultCost = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_result_cost);
        mResultGroutVolume = (EditValueUnited) findViewById(R.id.activity_calc_material_for_wall_value_result_grout_volume);
        // onClick below tells the three buttons apart by view id; result fields get no listener.
        mBtnTemplateSizeLoad.setOnClickListener(this);
        mSourceMaterialSizeLength.setOnChangeListener(this);
        mSourceMaterialSizeHeight.setOnChangeListener(this);
        mSourceMaterialSizeWidth.setOnChangeListener(this);
        mSourcePrice.setOnChangeListener(this);
        mBtnTemplateGroutLoad.setOnClickListener(this);
        mSourceGroutHoriz.setOnChangeListener(this);
        mSourceGroutVert.setOnChangeListener(this);
        mSourceTilingGrout.setOnChangeListener(this);
        mSourceWallSizeLength.setOnChangeListener(this);
        mSourceWallSizeHeight.setOnChangeListener(this);
        mSourceWallThickness.setOnChangeListener(this);
        mBtnSourceWallOpenings.setOnClickListener(this);
        mSourceWallCornerCount.setOnChangeListener(this);
        mSourceReserve.setOnChangeListener(this);
        // Set before calcReset, so the grout result is in cubic decimetres from the first computed
        // value.
        mResultGroutVolume.setUnit(UnitVolume.DECIMETER3);
        // Both template buttons follow one app-wide setting; GONE hides them and frees their
        // layout space.
        mBtnTemplateSizeLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons()?View.VISIBLE:View.GONE);
        mBtnTemplateGroutLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons()?View.VISIBLE:View.GONE);
        // Runs last, once every control above is bound and has its listener.
        calcReset();
    }

    @Override
    protected CalcMaterialForWall getCalc() {
        // Comes from the CalcManager singleton, so inputs outlive this activity instance;
        // updateTexts reads the same object directly.
        return CalcManager.getInstance().getCalcMaterialForWall();
    }

    @Override
    protected void calcResetUI() {
        CalcMaterialForWall calc = getCalc();
        mSourceMaterialSizeLength.setValue(calc.getSourceMaterialSize().getLength());
        mSourceMaterialSizeHeight.setValue(calc.getSourceMaterialSize().getHeight());
        mSourceMaterialSizeWidth.setValue(calc.getSourceMaterialSize().getWidth());
        mSourcePrice.setValue(calc.getSourcePrice());
        mSourceGroutHoriz.setValue(calc.getSourceGrout().getHeight());
        mSourceGroutVert.setValue(calc.getSourceGrout().getLength());
        mSourceTilingGrout.setValue(calc.getSourceTailingGrout());
        mSourceWallSizeLength.setValue(calc.getSourceWallSize().getLength());
        mSourceWallSizeHeight.setValue(calc.getSourceWallSize().getHeight());
        mSourceWallThickness.setOption(calc.getSourceWallThickness());
        mSourceWallCornerCount.setValue(calc.getSourceCornerCount());
        mSourceReserve.setValue(calc.getSourceReserve());
        calc();
    }

    @Override
    protected void calc() {
        // Any failure, from a unit cast to the calculation itself, lands in the catch and blanks
        // all four results.
        try {
            CalcMaterialForWall calc = getCalc();
            // Setters that run before a failing step have already changed the shared calculator;
            // the catch resets only the displayed results.
            calc.setSourceMaterialSize(new ValueSize3d(
                    new ValueDistance((UnitDistance) mSourceMaterialSizeLength.getUnit(), mSourceMaterialSizeLength.getValue()),
                    new ValueDistance((UnitDistance) mSourceMaterialSizeHeight.getUnit(), mSourceMaterialSizeHeight.getValue()),
                    new ValueDistance((UnitDistance) mSourceMaterialSizeWidth.getUnit(), mSourceMaterialSizeWidth.getValue())
            ));
            calc.setSourceWallSize(new ValueSize2d(
                    new ValueDistance((UnitDistance) mSourceWallSizeLength.getUnit(), mSourceWallSizeLength.getValue()),
                    new ValueDistance((UnitDistance) mSourceWallSizeHeight.getUnit(), mSourceWallSizeHeight.getValue())
            ));
            calc.setSourceWallThickness((OptionMasonryThickness) mSourceWallThickness.getOption());
            // Grout joints as a 3D size: length from the vertical joint, height from the
            // horizontal joint, width from the vertical joint again; horizontal 10 mm and vertical
            // 8 mm give length 8, height 10, width 8.
            calc.setSourceGrout(new ValueSize3d(
                    new ValueDistance((UnitDistance) mSourceGroutVert.getUnit(), mSourceGroutVert.getValue()),
                    new ValueDistance((UnitDistance) mSourceGroutHoriz.getUnit(), mSourceGroutHoriz.getValue()),
                    new ValueDistance((UnitDistance) mSourceGroutVert.getUnit(), mSourceGroutVert.getValue())
            ));
            calc.setSourceTailingGrout(new ValueDistance((UnitDistance) mSourceTilingGrout.getUnit(), mSourceTilingGrout.getValue()));
            calc.setSourceCornerCount(new ValueAmount((UnitAmount) mSourceWallCornerCount.getUnit(), mSourceWallCornerCount.getValue()));
            calc.setSourceReserve(new ValuePercent((UnitPercent) mSourceReserve.getUnit(), mSourceReserve.getValue()));
            // Density is always zero on this screen, which displays no weight result.
            calc.setSourceDensity(new ValueDensity(0.0));
            calc.setSourcePrice(new ValuePriceFor((UnitPriceFor) mSourcePrice.getUnit(), mSourcePrice.getValue()));
            // Runs only after every input above is set; the getters below read what it produced.
            calc.calc();
            mResultAmount.setValue(calc.getResultAmount(), false);
            mResultVolume.setValue(calc.getResultVolume(), false);
            mResultCost.setValue(calc.getResultCost(), false);
            mResultGroutVolume.setValue(calc.getResultGroutVolume(), false);
        } catch (Throwable e) {
            mResultAmount.setValueUnknown();
            mResultVolume.setValueUnknown();
            mResultCost.setValueUnknown();
            mResultGroutVolume.setValueUnknown();
        }
        // Outside the try, so the openings label is refreshed even when the calculation failed.
        updateTexts();
    }

    /**
     * Opens a picker of brick-size templates; a chosen template goes to the overload below.
     */
    private void onTemplateSizeLoad() {
        new TemplateSelector<TemplateBrickMaterialSize>(this, TemplateType.BRICK_MATERIAL_SIZE, new TemplateSelector.TemplateSelectorListener<TemplateBrickMaterialSize>() {
            @Override
            public void onSelectTemplate(TemplateBrickMaterialSize template) {
                onTemplateSizeLoad(template);
            }
        }).run();
    }

    /**
     * Same pattern for grout templates; the selection is handled by
     * onTemplateGroutLoad(TemplateGroutSize).
     */
    private void onTemplateGroutLoad() {
        new TemplateSelector<TemplateGroutSize>(this, TemplateType.GROUT_SIZE, new TemplateSelector.TemplateSelectorListener<TemplateGroutSize>() {
            @Override
            public void onSelectTemplate(TemplateGroutSize template) {
                onTemplateGroutLoad(template);
            }
        }).run();
    }

    /**
     * Copies the template's length, height and width into the material edits, then recomputes.
     */
    private void onTemplateSizeLoad(TemplateBrickMaterialSize t) {
        mSourceMaterialSizeLength.setValue(t.getSize().getLength(), true);
        mSourceMaterialSizeHeight.setValue(t.getSize().getHeight(), true);
        mSourceMaterialSizeWidth.setValue(t.getSize().getWidth(), true);
        calc();
    }

    /**
     * The template's length goes to the horizontal joint and its height to the vertical joint,
     * followed by a recompute.
     */
    private void onTemplateGroutLoad(TemplateGroutSize t) {
        mSourceGroutHoriz.setValue(t.getSize().getLength(), true);
        mSourceGroutVert.setValue(t.getSize().getHeight(), true);
        calc();
    }

    /**
     * Opens the opening list editor; the extra names this calculator as the list source.
     */
    private void onClickWallOpeningList() {
        Intent i = new Intent(this, ActivityWallOpeningList.class);
        i.putExtra(ActivityWallOpeningList.EXTRA_LIST_SOURCE, "calcMaterialForWall");
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons do nothing.
        switch (v.getId()) {
            case R.id.activity_calc_material_for_wall_button_template_size_load:
                onTemplateSizeLoad();
                break;
            case R.id.activity_calc_material_for_wall_button_template_grout_load:
                onTemplateGroutLoad();
                break;
            case R.id.activity_calc_material_for_wall_button_source_wall_opening_list:
                onClickWallOpeningList();
                break;
        }
    }

    /**
     * Sums the counts of all openings in the shared calculator and puts the total into the
     * openings button label; openings with counts 2 and 1 give cnt 3.
     */
    private void updateTexts() {
        int cnt = 0;
        for (ValueWallOpening v : CalcManager.getInstance().getCalcMaterialForWall().getSourceOpeningList()) {
            // intValue drops any fractional part of each normalised count, so a count of 1.5 adds
            // 1.
            cnt += v.getCount().norm().decimalValue().intValue();
        }
        mBtnSourceWallOpenings.setText(getString(R.string.activity_calc_material_for_wall_button_source_wall_opening_list, cnt));
    }
}
