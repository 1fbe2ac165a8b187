/*
 * Robolectric checks of three earth-works screens: a foundation trench, a long trench with
 * differing ends and a round well. The first three type all inputs and compare the shown text, so
 * they also pin the number format, such as a space between thousands. The last two end each edit
 * by moving focus away. They check that a bottom dimension larger than the top is brought into
 * line, whichever side was edited.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.field;
import static com.bridelor.constrcalc.Fields.shown;
import static com.bridelor.constrcalc.Fields.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarthWorksTest {

    private Activity mActivity;

    // types into a field and leaves it, which ends the edit
    private void enter(int id, String text) {
        EditText et = field(mActivity, id);
        et.requestFocus();
        et.setText(text);
        // Losing focus is what ends the edit; the bottom-within-top checks below rely on it.
        et.clearFocus();
    }

    @Test
    public void foundationTrenchGivesVolumesAndCosts() {
        mActivity = Robolectric.buildActivity(ActivityCalcEarthWorksFoundationTrench.class).setup().get();
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_length, "4");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_width, "3");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_length, "2");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_width, "1");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_height, "3");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_inception_length, "1");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_inception_width, "1");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_earth_works_price, "100");
        type(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_backfilling_price, "50");

        // Matches the prismoid rule h/6 · (top + bottom + 4 · middle area): 3/6 · (4·3 + 2·1 + 4 ·
        // 3·2) = 19.
        assertEquals("19", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_result_volume));
        // 19 × 100 = 1900, with thousands set apart by a space.
        assertEquals("1 900", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_result_earth_works_cost));
        // 16 is 19 less the 1 × 1 inception across the full depth of 3; 16 × 50 = 800.
        assertEquals("16", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_result_backfilling_volume));
        assertEquals("800", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_result_backfilling_cost));
    }

    @Test
    public void longTrenchGivesVolumeAndCost() {
        mActivity = Robolectric.buildActivity(ActivityCalcEarthWorksLongTrench.class).setup().get();
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_length, "10");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width1, "2");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_top_width2, "3");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_bottom_width, "1");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_height1, "1");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_trench_height2, "2");
        type(mActivity, R.id.activity_calc_earth_works_long_trench_value_source_earth_works_price, "10");

        // Mean of the two end sections times the length: ((2 + 1) / 2 · 1 + (3 + 1) / 2 · 2) / 2 ·
        // 10 = (1.5 + 4) / 2 · 10 = 27.5.
        assertEquals("27.5", shown(mActivity, R.id.activity_calc_earth_works_long_trench_value_result_volume));
        assertEquals("275", shown(mActivity, R.id.activity_calc_earth_works_long_trench_value_result_earth_works_cost));
    }

    @Test
    public void wellRoundGivesVolumeAndCost() {
        mActivity = Robolectric.buildActivity(ActivityCalcEarthWorksWellRound.class).setup().get();
        type(mActivity, R.id.activity_calc_earth_works_well_round_value_source_top_diameter, "3");
        type(mActivity, R.id.activity_calc_earth_works_well_round_value_source_bottom_diameter, "2");
        type(mActivity, R.id.activity_calc_earth_works_well_round_value_source_height, "2");
        type(mActivity, R.id.activity_calc_earth_works_well_round_value_source_earth_works_price, "100");

        // Matches a truncated cone π·h/3·(R² + R·r + r²) with radii 1.5 and 1: π · 2/3 · 4.75 =
        // 9.9484.
        assertEquals("9.9484", shown(mActivity, R.id.activity_calc_earth_works_well_round_value_result_volume));
        // The volume times 100, shown to two decimals.
        assertEquals("994.84", shown(mActivity, R.id.activity_calc_earth_works_well_round_value_result_earth_works_cost));
    }

    @Test
    public void foundationTrenchKeepsTheBottomWithinTheTopOnceAnEditEnds() {
        mActivity = Robolectric.buildActivity(ActivityCalcEarthWorksFoundationTrench.class).setup().get();
        enter(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_width, "3");
        enter(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_width, "5");
        // Ending the bottom edit at 5, wider than the top's 3, raised the top to 5.
        assertEquals("5", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_width));

        enter(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_length, "4");
        enter(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_length, "2");
        enter(R.id.activity_calc_earth_works_foundation_trench_value_source_trench_top_length, "1.5");
        // Cutting the top length to 1.5, below the bottom's 2, pulled the bottom down to match.
        assertEquals("1.5", shown(mActivity, R.id.activity_calc_earth_works_foundation_trench_value_source_trench_bottom_length));
    }

    @Test
    public void wellRoundKeepsTheBottomDiameterWithinTheTopOnceAnEditEnds() {
        mActivity = Robolectric.buildActivity(ActivityCalcEarthWorksWellRound.class).setup().get();
        enter(R.id.activity_calc_earth_works_well_round_value_source_top_diameter, "2");
        enter(R.id.activity_calc_earth_works_well_round_value_source_bottom_diameter, "2.5");
        // A bottom diameter of 2.5 over a top of 2 lifts the top.
        assertEquals("2.5", shown(mActivity, R.id.activity_calc_earth_works_well_round_value_source_top_diameter));

        enter(R.id.activity_calc_earth_works_well_round_value_source_top_diameter, "1");
        // Then a top of 1 pulls the bottom, still 2.5, down to 1.
        assertEquals("1", shown(mActivity, R.id.activity_calc_earth_works_well_round_value_source_bottom_diameter));
    }
}
