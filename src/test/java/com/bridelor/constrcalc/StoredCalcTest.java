/*
 * Robolectric tests of saving, loading, renaming and deleting stored calculations. Saving goes
 * through the wallpaper calculator's menu and name dialog (typeAndSave). Other tests seed rows
 * directly with store() and open ActivityStoredCalcList in select mode through openList(), then
 * drive its row context menu through contextMenu(). Results are read back through the DAO helpers,
 * and the counts asserted (zero after a cancel, two after two inserts) rely on every test starting
 * with no stored rows.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.Fields.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bridelor.constrcalc.core.calc.Calc;
import com.bridelor.constrcalc.core.calc.CalcEarthWorksLongTrench;
import com.bridelor.constrcalc.core.calc.CalcType;
import com.bridelor.constrcalc.core.calc.CalcWallpaperForWall;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.db.StoredCalc;
import com.bridelor.constrcalc.db.StoredCalcDAO;
import com.bridelor.constrcalc.test.ConstrCalcTest;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;
import com.bridelor.core.db.ormlite.DAO;
import com.bridelor.core.db.ormlite.DBTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class StoredCalcTest {

    // types into the fields of the wallpaper screen, then saves through its menu and the name dialog
    private static Dialog typeAndSave(String length, String height) {
        // setup() brings the calculator to resumed, so its options menu exists for clickMenuItem.
        ActivityCalcWallpaperForWall a = Robolectric.buildActivity(ActivityCalcWallpaperForWall.class).setup().get();
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_length, length);
        type(a, R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_height, height);
        shadowOf(a).clickMenuItem(R.id.action_menu_calc_base_stored_calc_save);
        // The save item opens the name dialog. The name is filled in but neither button is
        // pressed, so the caller decides between OK and cancel.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_stored_calc_edit_edittext_name)).setText("bedroom");
        return d;
    }

    /**
     * Copies the calculation into a new StoredCalc through fromCalc and writes it with
     * insertOrUpdate, without going through the UI. The returned object carries the id that later
     * lookups use.
     */
    private static StoredCalc store(Calc calc, String name) {
        StoredCalc sc = new StoredCalc();
        sc.fromCalc(calc);
        sc.setName(name);
        DAO.getDAO(StoredCalcDAO.class).insertOrUpdate(sc);
        return sc;
    }

    private static ActivityStoredCalcList openList(CalcType type) {
        // The list source extra is the CalcType enum name, so only rows of that type should be
        // listed; select mode is switched on.
        Intent i = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.bridelor.constrcalc", ActivityStoredCalcList.class.getName())
                .putExtra(ActivityStoredCalcList.EXTRA_LIST_SOURCE, type.name())
                .putExtra(ActivityStoredCalcList.EXTRA_SELECT_MODE, true);
        return Robolectric.buildActivity(ActivityStoredCalcList.class, i).setup().get();
    }

    // long-clicks the first row and picks an item of the context menu that opens
    private static void contextMenu(ActivityStoredCalcList a, String title) {
        ListView list = a.findViewById(R.id.activity_stored_calc_list_listview_list);
        // Only row 0 is long-clicked, so callers store a single row of the listed type.
        list.getChildAt(0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The context menu appears as an AlertDialog. Items are matched by their label text, so
        // the test does not depend on item order.
        ListView items = ((android.app.AlertDialog) menu).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                // There is no break, so every item whose label matches gets clicked.
                items.performItemClick(null, i, i);
            }
        }
        // Idling lets the chosen action's dialog or list refresh run before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveFromCalculator() {
        typeAndSave("4", "2.5").findViewById(R.id.dialog_stored_calc_edit_button_ok).performClick();
        StoredCalc sc = DAO.list(StoredCalc.class).iterator().next();
        assertEquals("bedroom", sc.getName());
        assertEquals(CalcType.WALLPAPER_FOR_WALL, sc.getType());
        // The length is compared with compareTo, so a stored 4 with a different scale, such as
        // 4.00, still counts as equal.
        assertEquals(0, new BigDecimal("4").compareTo(sc.toCalc(CalcWallpaperForWall.class).getSourceWallSize().getLength().getValue()));
    }

    @Test
    public void cancelOnNameDialogSavesNothing() {
        typeAndSave("4", "2.5").findViewById(R.id.dialog_stored_calc_edit_button_cancel).performClick();
        // Cancel on the name dialog must leave the store empty.
        assertEquals(0, DAO.list(StoredCalc.class).size());
    }

    @Test
    public void loadListsOnlyThisTypeAndFillsTheCalculator() {
        CalcWallpaperForWall saved = new CalcWallpaperForWall();
        // A 5 by 3 wall, so the loaded screen should show length 5 and area 15.
        saved.setSourceWallSize(new ValueSize2d(5.0, 3.0));
        saved.setSourceRollSize(new ValueSize2d(0.53, 10.05));
        store(saved, "living room");
        // A row of another type, which the type-filtered list has to leave out.
        store(new CalcEarthWorksLongTrench(), "other kind");
        // no type lists every kind
        assertEquals(2, DBTools.collectAndClose(DAO.getDAO(StoredCalcDAO.class).getByType(null)).size());
        ActivityCalcWallpaperForWall calc = Robolectric.buildActivity(ActivityCalcWallpaperForWall.class).setup().get();

        shadowOf(calc).clickMenuItem(R.id.action_menu_calc_base_stored_calc_load);
        // The load item starts the list for a result; the list is built from that captured intent,
        // so its extras come from the calculator itself.
        Intent load = shadowOf(calc).getNextStartedActivityForResult().intent;
        ActivityStoredCalcList list = Robolectric.buildActivity(ActivityStoredCalcList.class, load).setup().get();
        ListView rows = list.findViewById(R.id.activity_stored_calc_list_listview_list);
        // One row shown out of the two stored proves the filtering by type.
        assertEquals(1, rows.getCount());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        // The list's result code and result intent are handed back to the calculator by hand
        // through receiveResult, which is the path by which the chosen row reaches the calculator.
        shadowOf(calc).receiveResult(load, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals(0, new BigDecimal("5").compareTo(((EditValueUnited) calc.findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_length)).getValue()));
        // An area of 15 (5 × 3) shows that the results were recomputed from the loaded values, not
        // just copied into the fields.
        assertEquals(0, new BigDecimal("15").compareTo(((EditValueUnited) calc.findViewById(R.id.activity_calc_wallpaper_for_wall_value_result_area)).getValue()));
    }

    @Test
    public void emptyListShowsEmptyText() {
        // Only a trench row exists, so the wallpaper list has nothing to show: the empty text is
        // visible and the list is GONE.
        store(new CalcEarthWorksLongTrench(), "other kind");
        ActivityStoredCalcList a = openList(CalcType.WALLPAPER_FOR_WALL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_stored_calc_list_textview_list_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_stored_calc_list_listview_list).getVisibility());
    }

    @Test
    public void renameFromContextMenu() {
        StoredCalc sc = store(new CalcWallpaperForWall(), "kitchen");
        ActivityStoredCalcList a = openList(CalcType.WALLPAPER_FOR_WALL);
        contextMenu(a, a.getString(R.string.action_stored_calc_list_stored_calc_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.dialog_stored_calc_edit_edittext_name);
        // The edit dialog opens prefilled with the current name.
        assertEquals("kitchen", name.getText().toString());
        name.setText("hall");
        d.findViewById(R.id.dialog_stored_calc_edit_button_ok).performClick();
        // Checks both the database row and the adapter item, so the list has to refresh after the
        // rename.
        assertEquals("hall", DAO.get(StoredCalc.class, sc.getId()).getName());
        ListView list = a.findViewById(R.id.activity_stored_calc_list_listview_list);
        assertEquals("hall", ((StoredCalc) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void deleteAfterConfirm() {
        StoredCalc sc = store(new CalcWallpaperForWall(), "kitchen");
        ActivityStoredCalcList a = openList(CalcType.WALLPAPER_FOR_WALL);
        contextMenu(a, a.getString(R.string.action_stored_calc_list_stored_calc_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_confirm_button_yes).performClick();
        // Idles after the confirm so that the deletion and the list update have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // DAO.get returns null for the deleted id, and with no rows left the empty text shows.
        assertNull(DAO.get(StoredCalc.class, sc.getId()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_stored_calc_list_textview_list_empty).getVisibility());
    }

    @Test
    public void calcWithOpeningsRoundTrip() {
        CalcWallpaperForWall calc = new CalcWallpaperForWall();
        // An opening of 0.7 by 2.0 with count 2, and an elevation of 60 cm with its flag set, so
        // the round trip has to carry the flag, the value and the unit.
        ValueWallOpening wo = new ValueWallOpening(new ValueSize2d(0.7, 2.0), new ValueAmount(2.0));
        wo.setUseElevation(true);
        wo.setElevation(new ValueDistance(UnitDistance.CENTIMETER, 60.0));
        calc.getSourceOpeningList().add(wo);
        int id = store(calc, "with openings").getId();

        CalcWallpaperForWall back = DAO.get(StoredCalc.class, id).toCalc(CalcWallpaperForWall.class);
        assertEquals(CalcType.WALLPAPER_FOR_WALL, back.getType());
        assertEquals(1, back.getSourceOpeningList().size());
        // The copies are compared by toString, so equality holds only as far as toString shows the
        // fields.
        assertEquals(wo.toString(), back.getSourceOpeningList().get(0).toString());
    }

    @Test
    public void constrCalcTestMainRuns() {
        // the first commit's serialization harness, run inside the app
        ConstrCalcTest.main(new String[0]);
    }
}
