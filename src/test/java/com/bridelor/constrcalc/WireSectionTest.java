package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WireSectionTest {

    private Activity mActivity;

    @Before
    public void openScreen() {
        mActivity = Robolectric.buildActivity(ActivityCalcElectricWireSection.class).setup().get();
    }

    private EditText field(int id) {
        return (EditText) mActivity.findViewById(id).findViewById(R.id.edit_value_united_edittext_value);
    }

    private String shown(int id) {
        return field(id).getText().toString();
    }

    @Test
    public void threePhasePowerGivesCurrentsAndSection() {
        mActivity.findViewById(R.id.activity_calc_electric_wire_section_select_source_circuit_type)
                .findViewById(R.id.select_option_button_select).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_select_list);
        shadowOf(list).performItemClick(1);
        field(R.id.activity_calc_electric_wire_section_value_source_power).setText("10");

        assertEquals("15.19", shown(R.id.activity_calc_electric_wire_section_value_result_current));
        assertEquals("22", shown(R.id.activity_calc_electric_wire_section_value_result_current_table_value));
        assertEquals("1.5", shown(R.id.activity_calc_electric_wire_section_value_result_section));
    }

    @Test
    public void powerBeyondTheTableShowsUnknown() {
        field(R.id.activity_calc_electric_wire_section_value_source_power).setText("100");

        String unknown = mActivity.getString(R.string.edit_value_united_value_unknown);
        assertEquals(unknown, shown(R.id.activity_calc_electric_wire_section_value_result_current));
        assertEquals(unknown, shown(R.id.activity_calc_electric_wire_section_value_result_current_table_value));
        assertEquals(unknown, shown(R.id.activity_calc_electric_wire_section_value_result_section));
    }
}
