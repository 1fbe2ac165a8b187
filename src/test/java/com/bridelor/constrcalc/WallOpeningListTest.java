/*
 * Robolectric tests of the wall opening list and its add and edit dialog. Openings entered in the
 * list go into the calculation held by CalcManager, and the wallpaper calculator shows the change
 * after a pause and resume. The list source extra names which calculation the list works on; two
 * tests use "calcMaterialForWall". rowItem fakes a context menu item that carries an adapter
 * position, so onContextItemSelected can be called without a long click. The dialog refuses an
 * opening whose width, height or count is zero or empty, shows an info dialog and stays open.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.type;
import static com.bridelor.constrcalc.CalcScreensTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.CalcManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallOpeningListTest {

    private static void typeIn(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id).findViewById(R.id.edit_value_united_edittext_value)).setText(text);
    }

    private static Activity openList(String source) {
        return Robolectric.buildActivity(ActivityWallOpeningList.class,
                new Intent().putExtra(ActivityWallOpeningList.EXTRA_LIST_SOURCE, source)).setup().get();
    }

    // a context menu item of the list row at position
    private static RoboMenuItem rowItem(int id, final int position) {
        // The anonymous subclass overrides getMenuInfo to return an AdapterContextMenuInfo with a
        // null view and the position used both as position and as id.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
    }

    @Test
    public void windowAddedInTheListChangesTheWallpaperResult() {
        ActivityController<ActivityCalcWallpaperForWall> wallpaper = Robolectric.buildActivity(ActivityCalcWallpaperForWall.class).setup();
        Activity a = wallpaper.get();
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_length, "4");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_height, "2.5");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_length, "50");
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_height, "4.5");
        // Without openings the result is 5 rolls.
        assertEquals(5, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_roll_count), 0);

        a.findViewById(R.id.activity_calc_wallpaper_for_wall_button_source_wall_opening_list).performClick();
        // The list is built from the intent the openings button started, so it carries the
        // wallpaper calculation's source.
        Activity list = Robolectric.buildActivity(ActivityWallOpeningList.class, shadowOf(a).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.activity_wall_opening_list_button_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        typeIn(d, R.id.view_wall_opening_value_size_length, "100");
        typeIn(d, R.id.view_wall_opening_value_size_height, "120");
        typeIn(d, R.id.view_wall_opening_value_elevation, "80");
        d.findViewById(R.id.dialog_wall_opening_button_ok).performClick();
        assertEquals(1, ((ListView) list.findViewById(R.id.activity_wall_opening_list_listview_openings)).getAdapter().getCount());
        // OK finishes the list without sending a result back; the calculator sees the opening
        // through the shared calculation.
        list.findViewById(R.id.activity_wall_opening_list_button_ok).performClick();
        assertTrue(list.isFinishing());

        // Pause and resume make the calculator recompute from the shared calculation.
        wallpaper.pause().resume();
        // 2 strips of 0.8 m below, 2 of 0.5 m above, 6 of 2.5 m beside: 17.6 m of roll
        assertEquals(4, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_roll_count), 0);
        assertEquals(7.5, value(a, R.id.activity_calc_wallpaper_for_wall_value_result_area), 1e-9);
        // The button label now counts the one opening.
        assertEquals("Openings: 1", ((Button) a.findViewById(R.id.activity_calc_wallpaper_for_wall_button_source_wall_opening_list)).getText().toString());
    }

    @Test
    public void zeroSizedOpeningIsRefused() {
        Activity list = openList("calcMaterialForWall");
        list.findViewById(R.id.activity_wall_opening_list_button_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // the material calculation has no elevation
        assertEquals(View.GONE, d.findViewById(R.id.view_wall_opening_value_elevation).getVisibility());
        // OK is pressed with the size fields left untouched.
        d.findViewById(R.id.dialog_wall_opening_button_ok).performClick();

        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Width, height and count must not be zero.", ((TextView) info.findViewById(R.id.dialog_info_textview_message)).getText().toString());
        // The dialog stays open and the shared list gets nothing.
        assertTrue(d.isShowing());
        assertTrue(CalcManager.getInstance().getCalcMaterialForWall().getSourceOpeningList().isEmpty());

        // an emptied count is refused the same way
        typeIn(d, R.id.view_wall_opening_value_size_length, "100");
        typeIn(d, R.id.view_wall_opening_value_size_height, "120");
        typeIn(d, R.id.view_wall_opening_value_count, "");
        d.findViewById(R.id.dialog_wall_opening_button_ok).performClick();
        // A new info dialog, not the earlier one, proves that the second refusal also showed its
        // message.
        assertNotSame(info, ShadowDialog.getLatestDialog());
        assertTrue(d.isShowing());
        assertTrue(CalcManager.getInstance().getCalcMaterialForWall().getSourceOpeningList().isEmpty());
    }

    @Test
    public void rowMenuEditsAndDeletesAnOpening() {
        // The test adds the window straight to the shared list before opening the screen, so the
        // screen lists what the list already holds.
        List<ValueWallOpening> openings = CalcManager.getInstance().getCalcMaterialForWall().getSourceOpeningList();
        ValueWallOpening window = new ValueWallOpening();
        window.setSize(new ValueSize2d(new ValueDistance(UnitDistance.METER, 1.0), new ValueDistance(UnitDistance.METER, 1.2)));
        openings.add(window);
        Activity list = openList("calcMaterialForWall");
        ListView lv = list.findViewById(R.id.activity_wall_opening_list_listview_openings);

        list.onContextItemSelected(rowItem(R.id.action_wall_openig_list_wall_opening_edit, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        typeIn(d, R.id.view_wall_opening_value_count, "3");
        d.findViewById(R.id.dialog_wall_opening_button_ok).performClick();
        // The edit writes the count into the same window object and adds no second entry.
        assertEquals(3, window.getCount().norm().doubleValue(), 0);
        assertEquals(1, openings.size());

        list.onContextItemSelected(rowItem(R.id.action_wall_openig_list_wall_opening_delete, 0));
        // Deleting needs a yes; afterwards both the shared list and the adapter are empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button_yes).performClick();
        assertTrue(openings.isEmpty());
        assertEquals(0, lv.getAdapter().getCount());
    }
}
