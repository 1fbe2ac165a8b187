/*
 * Works out a wire cross-section from a load power and six option pickers (material, laying,
 * conductor count, circuit type and two circuit factors). onCreate binds the views, registers the
 * activity as change listener on the seven inputs, fixes the section result to square millimetres,
 * and calls calcReset. calcResetUI copies the calculator's stored power and options into the
 * controls and runs calc. calc pushes the power and each selected option into the calculator,
 * recomputes, and shows current, table current and section, or marks all three unknown on any
 * failure.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;

import com.bridelor.constrcalc.core.calc.CalcElectricWireSection;
import com.bridelor.constrcalc.core.option.OptionCircuitCosPhi;
import com.bridelor.constrcalc.core.option.OptionCircuitKI;
import com.bridelor.constrcalc.core.option.OptionCircuitType;
import com.bridelor.constrcalc.core.option.OptionWireConductorCount;
import com.bridelor.constrcalc.core.option.OptionWireLaying;
import com.bridelor.constrcalc.core.option.OptionWireMaterial;
import com.bridelor.constrcalc.core.unit.UnitArea;
import com.bridelor.constrcalc.core.unit.UnitPower;
import com.bridelor.constrcalc.core.value.ValuePower;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;
import com.bridelor.constrcalc.ui.controls.SelectOption;

public class ActivityCalcElectricWireSection extends ActivityCalcAbstract<CalcElectricWireSection> {

    /**
     * The only numeric input; the other six sources are SelectOption pickers whose selected option
     * is cast to a specific Option type in calc.
     */
    private EditValueUnited mSourcePower;
    private SelectOption mSourceWireMaterial;
    private SelectOption mSourceWireLaying;
    private SelectOption mSourceWireConductorCount;
    private SelectOption mSourceCircuitType;
    private SelectOption mSourceCircuitKI;
    private SelectOption mSourceCircuitCosPhi;
    /**
     * Three results: computed current, a current value from a table, and the resulting
     * cross-section.
     */
    private EditValueUnited mResultCurrent;
    private EditValueUnited mResultCurrentTableValue;
    private EditValueUnited mResultSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_electric_wire_section);

        mSourcePower = (EditValueUnited) findViewById(R.id.activity_calc_electric_wire_section_value_source_power);
        mSourceWireMaterial = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_wire_material);
        mSourceWireLaying = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_wire_laying);
        mSourceWireConductorCount = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_wire_conductor_count);
        mSourceCircuitType = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_circuit_type);
        mSourceCircuitKI = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_circuit_ki);
        mSourceCircuitCosPhi = (SelectOption) findViewById(R.id.activity_calc_electric_wire_section_select_source_circuit_cos_phi);
        mResultCurrent = (EditValueUnited) findViewById(R.id.activity_calc_electric_wire_section_value_result_current);
        mResultCurrentTableValue = (EditValueUnited) findViewById(R.id.activity_calc_electric_wire_section_value_result_current_table_value);
        mResultSection = (EditValueUnited) findViewById(R.id.activity_calc_electric_wire_section_value_result_section);

        // Power and all six pickers notify this activity, so changing any option also triggers the
        // inherited change handling.
        mSourcePower.setOnChangeListener(this);
        mSourceWireMaterial.setOnChangeListener(this);
        mSourceWireLaying.setOnChangeListener(this);
        mSourceWireConductorCount.setOnChangeListener(this);
        mSourceCircuitType.setOnChangeListener(this);
        mSourceCircuitKI.setOnChangeListener(this);
        mSourceCircuitCosPhi.setOnChangeListener(this);

        // Set once before calcReset, so even the first section shown is in square millimetres;
        // calcResetUI does not touch this unit.
        mResultSection.setUnit(UnitArea.MILLIMETER2);

        calcReset();
    }

    @Override
    protected CalcElectricWireSection getCalc() {
        // Re-fetched each time, so reset and calc share the calculator's stored inputs.
        return CalcManager.getInstance().getCalcElectricWireSection();
    }

    @Override
    protected void calcResetUI() {
        CalcElectricWireSection calc = getCalc();

        // Loads the stored power and each stored option into the controls before calc reads them
        // back.
        mSourcePower.setValue(calc.getSourcePower());
        mSourceWireMaterial.setOption(calc.getSourceWireMaterial());
        mSourceWireLaying.setOption(calc.getSourceWireLaying());
        mSourceWireConductorCount.setOption(calc.getSourceWireConductorCount());
        mSourceCircuitType.setOption(calc.getSourceCircuitType());
        mSourceCircuitKI.setOption(calc.getSourceCircuitKI());
        mSourceCircuitCosPhi.setOption(calc.getSourceCircuitCosPhi());

        calc();
    }

    @Override
    protected void calc() {
        // Any Throwable, such as a failed cast of a unit or option or an error inside calc.calc(),
        // blanks all three results.
        try {
            CalcElectricWireSection calc = getCalc();

            // The power is rebuilt from the field's unit and number; the unit cast fails unless it
            // is a UnitPower.
            calc.setSourcePower(new ValuePower((UnitPower) mSourcePower.getUnit(), mSourcePower.getValue()));
            // Each picker's option must match the cast type, otherwise a ClassCastException
            // reaches the catch before calc.calc() runs.
            calc.setSourceWireMaterial((OptionWireMaterial) mSourceWireMaterial.getOption());
            calc.setSourceWireLaying((OptionWireLaying) mSourceWireLaying.getOption());
            calc.setSourceWireConductorCount((OptionWireConductorCount) mSourceWireConductorCount.getOption());
            calc.setSourceCircuitType((OptionCircuitType) mSourceCircuitType.getOption());
            calc.setSourceCircuitKI((OptionCircuitKI) mSourceCircuitKI.getOption());
            calc.setSourceCircuitCosPhi((OptionCircuitCosPhi) mSourceCircuitCosPhi.getOption());

            calc.calc();

            // Results are shown only after calc.calc() returns; a getter failure midway replaces
            // any already-shown result with unknown.
            mResultCurrent.setValue(calc.getResultCurrent(), false);

            mResultCurrentTableValue.setValue(calc.getResultCurrentTableValue(), false);

            mResultSection.setValue(calc.getResultSection(), false);
        } catch (Throwable t) {
            mResultCurrent.setValueUnknown();
            mResultCurrentTableValue.setValueUnknown();
            mResultSection.setValueUnknown();
        }

        // Runs after the try/catch, on both the success and the failure path.
        updateTexts();
    }

    @Override
    public void onClick(View view) {
    }

    private void updateTexts() {

    }
}
