/*
 * Checks the wire-section calculator screen under Robolectric by typing a power into its source
 * field and reading back its three result fields. One test opens the circuit-type selector and
 * calls pick(1) before typing 10. The other types 100 with the default circuit type and expects
 * the unknown-value string in every result.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.pick;
import static com.bridelor.constrcalc.Fields.shown;
import static com.bridelor.constrcalc.Fields.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireSectionTest {

    private Activity mActivity;

    @Before
    public void openScreen() {
        // setup() takes the activity through to resumed, so each test starts from a new screen
        // with its default inputs.
        mActivity = Robolectric.buildActivity(ActivityCalcElectricWireSection.class).setup().get();
    }

    @Test
    public void threePhasePowerGivesCurrentsAndSection() {
        // The select button is looked up inside the selector's own view, not on the activity.
        mActivity.findViewById(R.id.activity_calc_electric_wire_section_select_source_circuit_type)
                .findViewById(R.id.select_option_button_select).performClick();
        pick(1);
        type(mActivity, R.id.activity_calc_electric_wire_section_value_source_power, "10");

        assertEquals("15.19", shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_current));
        assertEquals("22", shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_current_table_value));
        assertEquals("1.5", shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_section));
    }

    @Test
    public void powerBeyondTheTableShowsUnknown() {
        type(mActivity, R.id.activity_calc_electric_wire_section_value_source_power, "100");

        String unknown = mActivity.getString(R.string.edit_value_united_value_unknown);
        assertEquals(unknown, shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_current));
        assertEquals(unknown, shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_current_table_value));
        assertEquals(unknown, shown(mActivity, R.id.activity_calc_electric_wire_section_value_result_section));
    }
}
