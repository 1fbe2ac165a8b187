/*
 * Robolectric checks that drive the calculator screens through their views. Each test builds an
 * activity, types into source fields and reads result fields back as numbers or shown text. No
 * test calls a calc method, so every screen is expected to recompute as its inputs change. They
 * cover brick figures from sizes, material and mortar for a wall, wallpaper around openings, the
 * density screen's three modes, and the unknown state for empty or zero input. They also cover the
 * reset, load and exit menu items, result unit changes, and the plus, minus and preset buttons.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.field;
import static com.bridelor.constrcalc.Fields.pick;
import static com.bridelor.constrcalc.Fields.shown;
import static com.bridelor.constrcalc.Fields.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcScreensTest {

    /**
     * Throws NullPointerException when getValue returns null, as it does for an emptied field,
     * which is why unknown results are read through shown instead.
     */
    static double value(Activity a, int id) {
        return ((EditValueUnited) a.findViewById(id)).getValue().doubleValue();
    }

    @Test
    public void sizeToVolumeScreenGivesPieceAndTotals() {
        Activity a = Robolectric.buildActivity(ActivityCalcSizeToVolume.class).setup().get();
        // The expected figures read these sizes as metres and the density as kg/m³: 0.25 × 0.065 ×
        // 0.12 = 0.00195 m³, and × 1800 = 3.51 kg.
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_height, "0.065");
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_width, "0.12");
        type(a, R.id.activity_calc_size_to_volume_value_source_density, "1800");
        type(a, R.id.activity_calc_size_to_volume_value_source_price, "5000");
        type(a, R.id.activity_calc_size_to_volume_value_source_volume, "2");
        type(a, R.id.activity_calc_size_to_volume_value_source_amount, "500");

        // a brick is 0.00195 m³, which must survive the volume's normalisation
        assertEquals(3.51, value(a, R.id.activity_calc_size_to_volume_value_result_weight_one_piece), 1e-9);
        // 1025.6 pieces, shown whole
        assertEquals(1026, value(a, R.id.activity_calc_size_to_volume_value_result_amount_in_volume), 0);
        // whole pieces: 1026 × 3.51 kg
        assertEquals(3601.26, value(a, R.id.activity_calc_size_to_volume_value_result_weight_in_volume), 1e-6);
        // Cost follows the typed 2 m³ at 5000 each, not the 1026 whole pieces, which would give
        // 1026 × 0.00195 × 5000 = 10003.5.
        assertEquals(10000, value(a, R.id.activity_calc_size_to_volume_value_result_cost_in_volume), 1e-6);
        // 500 pieces × 0.00195 m³ = 0.975 m³; then 0.975 × 1800 = 1755 kg and 0.975 × 5000 = 4875.
        assertEquals(0.975, value(a, R.id.activity_calc_size_to_volume_value_result_volume_in_amount), 1e-9);
        assertEquals(1755, value(a, R.id.activity_calc_size_to_volume_value_result_weight_in_amount), 1e-6);
        assertEquals(4875, value(a, R.id.activity_calc_size_to_volume_value_result_cost_in_amount), 1e-6);
    }

    @Test
    public void materialScreenCountsBricksAndMortarOfEveryCourse() {
        Activity a = Robolectric.buildActivity(ActivityCalcMaterialForWall.class).setup().get();
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_height, "0.065");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_width, "0.16");
        // Joints are typed as 10 and enter the figures below as 0.01 m.
        type(a, R.id.activity_calc_material_for_wall_value_source_grout_horizontal, "10");
        type(a, R.id.activity_calc_material_for_wall_value_source_grout_vertical, "10");
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length, "5");
        // Courses: 2.6 / (0.065 + 0.01) = 34.67 gives 35; along the wall 20 bricks leave 19 head
        // joints per course.
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_height, "2.6");

        // 20 bricks along, 35 courses, one brick thick
        assertEquals(700, value(a, R.id.activity_calc_material_for_wall_value_result_amount), 0);
        // 700 × 0.25 × 0.065 × 0.16 = 700 × 0.0026 = 1.82 m³. The joints are 0.28 + 19 · 35 · 0.01
        // · 0.065 · 0.16 + 0.01 · 5 · 0.065 · 35 = 0.46291 m³, which the next check reads as
        // 462.91, a thousand times the cubic-metre figure.
        assertEquals(1.82, value(a, R.id.activity_calc_material_for_wall_value_result_volume), 1e-9);
        // bed joints 0.01*5*0.16*35 = 0.28, head joints 0.06916, back joints 0.11375 (m³)
        assertEquals(462.91, value(a, R.id.activity_calc_material_for_wall_value_result_grout_volume), 1e-9);
    }

    @Test
    public void wallpaperScreenTakesEachOfTwoDoorsOutOfTheWall() {
        ValueWallOpening door = new ValueWallOpening();
        door.setSize(new ValueSize2d(new ValueDistance(UnitDistance.METER, 1.0), new ValueDistance(UnitDistance.METER, 2.5)));
        door.setCount(new ValueAmount(2));
        // Added before the activity is built, so the screen opens with the door already in its
        // list.
        CalcManager.getInstance().getCalcWallpaperForWall().getSourceOpeningList().add(door);
        Activity a = Robolectric.buildActivity(ActivityCalcWallpaperForWall.class).setup().get();
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_length, "4");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_height, "2.5");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_length, "50");
        // The counts match a roll 0.5 m wide and 5 m long: 4 m less two 1 m doors leaves 2 m, 2 /
        // 0.5 = 4 strips, and 10 m / 5 m = 2 rolls.
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_height, "5");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_price, "300");

        // 2 m of wall left: 4 strips of 2.5 m = 10 m of roll, 2 rolls
        assertEquals(2, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_roll_count), 0);
        // 2 rolls at 300 each.
        assertEquals(600, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_cost), 1e-6);
        // 10 m² of wall less two doors of 1 × 2.5 m.
        assertEquals(5, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_area), 1e-9);
        // The list holds one opening with a count of 2, so the label totals the counts, not the
        // entries.
        assertEquals("Openings: 2", ((Button) a.findViewById(R.id.activity_calc_wallpaper_for_wall_button_source_wall_opening_list)).getText().toString());
    }

    @Test
    public void densityScreenSwitchesModes() {
        Activity a = Robolectric.buildActivity(ActivityCalcVolumeWeightToDensity.class).setup().get();
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_weight, "3.6");
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_brick_size_length, "25");
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_brick_size_height, "6.5");
        // Leaves the width field focused, so the mode switch below happens with this edit still
        // open.
        field(a, R.id.activity_calc_volume_weight_to_density_value_source_brick_size_width).requestFocus();
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_brick_size_width, "12");
        // 25 × 6.5 × 12 cm = 1950 cm³ = 0.00195 m³, and 3.6 / 0.00195 = 1846.15 kg/m³.
        assertEquals(1846.15, value(a, R.id.activity_calc_volume_weight_to_density_value_result_density), 0.005);
        EditText volume = field(a, R.id.activity_calc_volume_weight_to_density_value_source_volume);
        // In brick mode the volume comes from the sizes and its field is disabled; the volume mode
        // enables it.
        assertFalse(volume.isEnabled());

        Button mode = a.findViewById(R.id.activity_calc_volume_weight_to_density_button_calc_type);
        mode.performClick();
        // pick(1) selects the cylinder mode here and pick(2) the volume mode below.
        pick(1);
        assertEquals("From cylinder size", mode.getText().toString());
        // Each mode shows only its own block of inputs.
        assertEquals(View.GONE, a.findViewById(R.id.activity_calc_volume_weight_to_density_block_calc_from_brick_size).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_calc_volume_weight_to_density_block_calc_from_cylinder_size).getVisibility());
        // the cylinder mode's own stored inputs, not the focused brick field's end of edit: zero
        // sizes in cm, 1 kg, and an unknown density
        assertEquals(1, value(a, R.id.activity_calc_volume_weight_to_density_value_source_weight), 0);
        assertEquals("cm", ((Button) a.findViewById(R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_length).findViewById(R.id.edit_value_united_button_unit)).getText().toString());
        assertEquals("unknown", shown(a, R.id.activity_calc_volume_weight_to_density_value_result_density));
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_length, "100");
        // 100 cm long with a 20 cm outer diameter: radius 0.1 m, length 1 m; 62.8 kg then gives
        // 1998.98.
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_diameter_outer, "20");
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_weight, "62.8");
        // π·0.1²·1 = 0.0314159 m³
        assertEquals(1998.98, value(a, R.id.activity_calc_volume_weight_to_density_value_result_density), 0.005);

        mode.performClick();
        pick(2);
        assertTrue(volume.isEnabled());
        // 0.5 dm³, in the volume mode's own unit
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_volume, "0.5");
        type(a, R.id.activity_calc_volume_weight_to_density_value_source_weight, "1");
        // 1 kg / 0.0005 m³ = 2000 kg/m³.
        assertEquals(2000, value(a, R.id.activity_calc_volume_weight_to_density_value_result_density), 1e-6);
    }

    @Test
    public void freshScreenShowsTheDefaultsAndZeroSizesGiveUnknown() {
        Activity a = Robolectric.buildActivity(ActivityCalcSizeToVolume.class).setup().get();
        // A fresh screen starts at 1 of volume and 1000 pieces, with zero sizes.
        assertEquals(1, value(a, R.id.activity_calc_size_to_volume_value_source_volume), 0);
        assertEquals(1000, value(a, R.id.activity_calc_size_to_volume_value_source_amount), 0);
        // A zero piece volume leaves the count per volume without a value, shown as unknown rather
        // than a number.
        assertEquals("unknown", shown(a, R.id.activity_calc_size_to_volume_value_result_amount_in_volume));
        assertEquals("unknown", shown(a, R.id.activity_calc_size_to_volume_value_result_cost_in_amount));
    }

    @Test
    public void clearedInputLeavesResultsUnknownUntilRetyped() {
        Activity a = Robolectric.buildActivity(ActivityCalcSizeToVolume.class).setup().get();
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_height, "0.1");
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_width, "0.12");
        // Emptying a field stores null rather than zero, and results that need it show as unknown
        // until it is typed again.
        type(a, R.id.activity_calc_size_to_volume_value_source_density, "");
        assertNull(((EditValueUnited) a.findViewById(R.id.activity_calc_size_to_volume_value_source_density)).getValue());
        assertEquals("unknown", shown(a, R.id.activity_calc_size_to_volume_value_result_weight_one_piece));
        type(a, R.id.activity_calc_size_to_volume_value_source_density, "1800");
        // 0.25 × 0.1 × 0.12 = 0.003 m³, × 1800 = 5.4 kg.
        assertEquals(5.4, value(a, R.id.activity_calc_size_to_volume_value_result_weight_one_piece), 1e-9);
    }

    @Test
    public void resetMenuRestoresTheDefaults() {
        Activity a = Robolectric.buildActivity(ActivityCalcSizeToVolume.class).setup().get();
        type(a, R.id.activity_calc_size_to_volume_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_size_to_volume_value_source_volume, "7");
        // The reset item puts both the fields and the shared calc back to the defaults, 0 for
        // sizes and 1 for volume.
        shadowOf(a).clickMenuItem(R.id.action_menu_calc_base_calc_reset);
        assertEquals(0, value(a, R.id.activity_calc_size_to_volume_value_source_material_size_length), 0);
        assertEquals(1, value(a, R.id.activity_calc_size_to_volume_value_source_volume), 0);
        // Read from CalcManager through norm(), so the reset must reach the model object and not
        // only the views.
        assertEquals(1, CalcManager.getInstance().getCalcSizeToAny().getSourceVolume().norm().doubleValue(), 0);
    }

    @Test
    public void menuLoadsTheCurrentModeAndExits() {
        Activity a = Robolectric.buildActivity(ActivityCalcVolumeWeightToDensity.class).setup().get();
        a.findViewById(R.id.activity_calc_volume_weight_to_density_button_calc_type).performClick();
        // Switches to the cylinder mode before loading.
        pick(1);
        shadowOf(a).clickMenuItem(R.id.action_menu_calc_base_stored_calc_load);
        Intent load = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityStoredCalcList.class.getName(), load.getComponent().getClassName());
        // The list source names the mode picked above, so the load follows the current mode.
        assertEquals("CYLINDER_SIZE_WEIGHT_TO_DENSITY", load.getStringExtra(ActivityStoredCalcList.EXTRA_LIST_SOURCE));
        assertTrue(load.getBooleanExtra(ActivityStoredCalcList.EXTRA_SELECT_MODE, false));

        shadowOf(a).clickMenuItem(R.id.action_menu_calc_base_exit);
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityMainMenu.class.getName(), exit.getComponent().getClassName());
        // Exit starts the main menu with the exit flag set.
        assertTrue(exit.getBooleanExtra(ActivityMainMenu.EXTRA_EXIT, false));
    }

    @Test
    public void resultUnitChangeConvertsTheShownValue() {
        Activity a = Robolectric.buildActivity(ActivityCalcMaterialForWall.class).setup().get();
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_height, "0.065");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_width, "0.12");
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length, "5");
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_height, "2.6");
        double m3 = value(a, R.id.activity_calc_material_for_wall_value_result_volume);
        a.findViewById(R.id.activity_calc_material_for_wall_value_result_volume).findViewById(R.id.edit_value_united_button_unit).performClick();
        // The second unit offered is dm³, and the same volume shows as 1000 times the figure
        // before.
        pick(1);
        assertEquals("dm³", ((Button) a.findViewById(R.id.activity_calc_material_for_wall_value_result_volume).findViewById(R.id.edit_value_united_button_unit)).getText().toString());
        assertEquals(m3 * 1000, value(a, R.id.activity_calc_material_for_wall_value_result_volume), 1e-6);

        // an emptied field takes a new unit and stays empty
        View length = a.findViewById(R.id.activity_calc_material_for_wall_value_source_wall_size_length);
        // Emptied first, so the unit change below acts on an empty field.
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length, "");
        length.findViewById(R.id.edit_value_united_button_unit).performClick();
        pick(1);
        // The unit change leaves the field empty instead of filling in 0, and the volume stays
        // unknown.
        assertEquals("", shown(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length));
        assertEquals("unknown", shown(a, R.id.activity_calc_material_for_wall_value_result_volume));
    }

    @Test
    public void plusMinusAndPresetsChangeTheValueAndRecompute() {
        Activity a = Robolectric.buildActivity(ActivityCalcMaterialForWall.class).setup().get();
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_length, "0.25");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_height, "0.065");
        type(a, R.id.activity_calc_material_for_wall_value_source_material_size_width, "0.12");
        // No joint sizes are typed here, and the counts match bricks laid with no joint: 0.65 /
        // 0.065 = 10 courses.
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_height, "0.65");
        View length = a.findViewById(R.id.activity_calc_material_for_wall_value_source_wall_size_length);
        // an emptied field steps from zero
        type(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length, "");
        // Minus on the emptied field gives 0, not a value below zero.
        length.findViewById(R.id.edit_value_united_button_minus).performClick();
        assertEquals(0, value(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length), 0);
        length.findViewById(R.id.edit_value_united_button_plus).performClick();
        // Two plus steps from 0 reach 2 m, as the next count shows.
        length.findViewById(R.id.edit_value_united_button_plus).performClick();
        // 2 m / 0.25 m = 8 bricks, 10 courses
        assertEquals(80, value(a, R.id.activity_calc_material_for_wall_value_result_amount), 0);
        length.findViewById(R.id.edit_value_united_button_more).performClick();
        pick(2);
        // The preset picked with pick(2) sets the length to 5.
        assertEquals(5, value(a, R.id.activity_calc_material_for_wall_value_source_wall_size_length), 0);
        // 5 / 0.25 = 20 bricks × 10 courses = 200.
        assertEquals(200, value(a, R.id.activity_calc_material_for_wall_value_result_amount), 0);
    }
}
