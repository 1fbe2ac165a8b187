/*
 * Screen that turns one piece's size, density and price into per-piece volume and weight, plus
 * amount, weight and cost for a given total volume and volume, weight and cost for a given piece
 * count. Any edit, or a size or density template pick, leads to calc(), which packs every input
 * into value objects with each control's current unit, runs the CalcSizeToAny calculator shared
 * through CalcManager, and writes eight results. calcResetUI fills the inputs from that calculator
 * and recomputes. A failure anywhere in calc() sets all eight results to unknown instead of
 * showing partial output.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.core.calc.CalcSizeToAny;
import com.bridelor.constrcalc.core.calc.CalcSizeToVolume;
import com.bridelor.constrcalc.core.template.TemplateBrickMaterialSize;
import com.bridelor.constrcalc.core.template.TemplateMaterialDensity;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitDensity;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.TemplateSelector;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * The generic type is CalcSizeToVolume, but getCalc returns the narrower CalcSizeToAny, whose
 * wider getters calc() and calcResetUI use.
 */
public class ActivityCalcSizeToVolume extends ActivityCalcAbstract<CalcSizeToVolume> {

    private EditValueUnited mSourceSizeLength;

    private EditValueUnited mSourceSizeHeight;

    private EditValueUnited mSourceSizeWidth;

    /**
     * The only input that a density template fills; calc() reads it with its UnitDensity.
     */
    private EditValueUnited mSourceDensity;

    /**
     * Given total volume; the three ...InVolume results are computed from it.
     */
    private EditValueUnited mSourceVolume;

    /**
     * Given piece count; the three ...InAmount results are computed from it.
     */
    private EditValueUnited mSourceAmount;

    private EditValueUnited mSourcePrice;

    /**
     * Per-piece results come from getResultVolume and getResultWeight; neither depends on the
     * total volume or piece count.
     */
    private EditValueUnited mResultVolumeOnePiece;

    private EditValueUnited mResultWeightOnePiece;

    private EditValueUnited mResultWeightInVolume;

    private EditValueUnited mResultWeightInAmount;

    private EditValueUnited mResultCostInVolume;

    private EditValueUnited mResultCostInAmount;

    private EditValueUnited mResultAmountInVolume;

    private EditValueUnited mResultVolumeInAmount;

    private ImageButton mBtnTemplateSizeLoad;

    private ImageButton mBtnTemplateDensityLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_size_to_volume);
        mBtnTemplateSizeLoad = (ImageButton) findViewById(R.id.activity_calc_size_to_volume_button_template_material_size_load);
        mSourceSizeLength = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_material_size_length);
        mSourceSizeHeight = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_material_size_height);
        mSourceSizeWidth = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_material_size_width);
        mBtnTemplateDensityLoad = (ImageButton) findViewById(R.id.activity_calc_size_to_volume_button_template_density_load);
        mSourceDensity = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_density);
        mSourcePrice = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_price);
        mResultVolumeOnePiece = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_volume_one_piece);
        mResultWeightOnePiece = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_weight_one_piece);
        mSourceVolume = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_volume);
        mResultAmountInVolume = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_amount_in_volume);
        mResultWeightInVolume = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_weight_in_volume);
        mResultCostInVolume = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_cost_in_volume);
        mSourceAmount = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_source_amount);
        mResultVolumeInAmount = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_volume_in_amount);
        mResultWeightInAmount = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_weight_in_amount);
        mResultCostInAmount = (EditValueUnited) findViewById(R.id.activity_calc_size_to_volume_value_result_cost_in_amount);
        // Nine registrations: the two template buttons for clicks and seven inputs for changes;
        // result fields have no listener.
        mBtnTemplateSizeLoad.setOnClickListener(this);
        mSourceSizeLength.setOnChangeListener(this);
        mSourceSizeHeight.setOnChangeListener(this);
        mSourceSizeWidth.setOnChangeListener(this);
        mBtnTemplateDensityLoad.setOnClickListener(this);
        mSourceDensity.setOnChangeListener(this);
        mSourcePrice.setOnChangeListener(this);
        mSourceVolume.setOnChangeListener(this);
        mSourceAmount.setOnChangeListener(this);
        // Both template buttons follow one app-wide setting; GONE hides them and frees their
        // layout space.
        mBtnTemplateSizeLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons()?View.VISIBLE:View.GONE);
        mBtnTemplateDensityLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons()?View.VISIBLE:View.GONE);
        // Runs last, once every control above is bound and has its listener.
        calcReset();
    }

    @Override
    protected CalcSizeToAny getCalc() {
        return CalcManager.getInstance().getCalcSizeToAny();
    }

    @Override
    protected void calcResetUI() {
        CalcSizeToAny calc = getCalc();
        mSourceSizeLength.setValue(calc.getSourceSize().getLength());
        mSourceSizeHeight.setValue(calc.getSourceSize().getHeight());
        mSourceSizeWidth.setValue(calc.getSourceSize().getWidth());
        mSourceDensity.setValue(calc.getSourceDensity());
        mSourcePrice.setValue(calc.getSourcePrice());
        mSourceVolume.setValue(calc.getSourceVolume());
        mSourceAmount.setValue(calc.getSourceAmount());
        calc();
    }

    @Override
    protected void calc() {
        // Unit casts and the calculation share one try, so a bad unit type or a failed calculation
        // both end in the catch.
        try {
            CalcSizeToAny calc = getCalc();
            // Size axes go in length, height, width order, the same order calcResetUI reads them
            // back.
            calc.setSourceSize(new ValueSize3d(
                    new ValueDistance((UnitDistance) mSourceSizeLength.getUnit(), mSourceSizeLength.getValue()),
                    new ValueDistance((UnitDistance) mSourceSizeHeight.getUnit(), mSourceSizeHeight.getValue()),
                    new ValueDistance((UnitDistance) mSourceSizeWidth.getUnit(), mSourceSizeWidth.getValue())
            ));
            calc.setSourceDensity(new ValueDensity((UnitDensity) mSourceDensity.getUnit(), mSourceDensity.getValue()));
            calc.setSourcePrice(new ValuePriceFor((UnitPriceFor) mSourcePrice.getUnit(), mSourcePrice.getValue()));
            // Volume and piece count are separate inputs, set on every pass so both result groups
            // refresh together.
            calc.setSourceVolume(new ValueVolume((UnitVolume) mSourceVolume.getUnit(), mSourceVolume.getValue()));
            calc.setSourceAmount(new ValueAmount((UnitAmount) mSourceAmount.getUnit(), mSourceAmount.getValue()));
            // Must follow all setters; the eight getters below read what this call produced.
            calc.calc();
            mResultVolumeOnePiece.setValue(calc.getResultVolume(), false);
            mResultWeightOnePiece.setValue(calc.getResultWeight(), false);
            mResultAmountInVolume.setValue(calc.getResultAmountInVolume(), false);
            mResultWeightInVolume.setValue(calc.getResultWeightInVolume(), false);
            mResultCostInVolume.setValue(calc.getResultCostInVolume(), false);
            mResultVolumeInAmount.setValue(calc.getResultVolumeInAmount(), false);
            mResultWeightInAmount.setValue(calc.getResultWeightInAmount(), false);
            mResultCostInAmount.setValue(calc.getResultCostInAmount(), false);
        } catch (Throwable e) {
            mResultVolumeOnePiece.setValueUnknown();
            mResultWeightOnePiece.setValueUnknown();
            mResultAmountInVolume.setValueUnknown();
            mResultWeightInVolume.setValueUnknown();
            mResultVolumeInAmount.setValueUnknown();
            mResultWeightInAmount.setValueUnknown();
            mResultCostInVolume.setValueUnknown();
            mResultCostInAmount.setValueUnknown();
        }
    }

    /**
     * Opens a picker of brick-size templates, the same template type the wall screen uses; a
     * chosen template goes to the overload below.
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
     * Copies the template's length, height and width into the size edits, then recomputes.
     */
    private void onTemplateSizeLoad(TemplateBrickMaterialSize t) {
        mSourceSizeLength.setValue(t.getSize().getLength(), true);
        mSourceSizeHeight.setValue(t.getSize().getHeight(), true);
        mSourceSizeWidth.setValue(t.getSize().getWidth(), true);
        calc();
    }

    /**
     * Opens a picker of material-density templates; a chosen template goes to
     * onTemplateDensityLoad(TemplateMaterialDensity).
     */
    private void onTemplateDensityLoad() {
        new TemplateSelector<TemplateMaterialDensity>(this, TemplateType.MATERIAL_DENSITY, new TemplateSelector.TemplateSelectorListener<TemplateMaterialDensity>() {
            @Override
            public void onSelectTemplate(TemplateMaterialDensity template) {
                onTemplateDensityLoad(template);
            }
        }).run();
    }

    /**
     * Puts the template's density, with its own unit, into the density edit and recomputes.
     */
    private void onTemplateDensityLoad(TemplateMaterialDensity t) {
        mSourceDensity.setValue(t.getDensity(), true);
        calc();
    }

    @Override
    public void onClick(View v) {
        // Only the two template buttons are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.activity_calc_size_to_volume_button_template_material_size_load:
                onTemplateSizeLoad();
                break;
            case R.id.activity_calc_size_to_volume_button_template_density_load:
                onTemplateDensityLoad();
                break;
        }
    }
}
