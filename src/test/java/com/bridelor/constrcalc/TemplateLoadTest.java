/*
 * Checks, under the ru qualifier, that the size-to-volume calculator's load button lists the 22
 * templates with the single brick first, and that picking it fills length 250, height 65 and width
 * 120 and recomputes the per-piece volume.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TemplateLoadTest {

    @Test
    @Config(qualifiers = "ru")
    public void chosenTemplateFillsFieldsAndResults() {
        Activity a = Robolectric.buildActivity(ActivityCalcSizeToVolume.class).setup().get();
        a.findViewById(R.id.activity_calc_size_to_volume_button_template_material_size_load).performClick();
        ListView templates = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_select_list);
        assertEquals(22, templates.getAdapter().getCount());
        // Checked with startsWith because the item's text holds more than the template name.
        assertTrue(templates.getAdapter().getItem(0).toString().startsWith("Кирпич одинарный (1 НФ)"));
        templates.performItemClick(null, 0, 0);
        assertEquals("250", shown(a, R.id.activity_calc_size_to_volume_value_source_material_size_length));
        assertEquals("65", shown(a, R.id.activity_calc_size_to_volume_value_source_material_size_height));
        assertEquals("120", shown(a, R.id.activity_calc_size_to_volume_value_source_material_size_width));
        // 250 × 65 × 120 mm is 0.25 × 0.065 × 0.12 = 0.00195 cubic metres, which shows as 0.002.
        assertEquals("0.002", shown(a, R.id.activity_calc_size_to_volume_value_result_volume_one_piece));
    }
}
