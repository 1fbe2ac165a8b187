/*
 * Robolectric tests of the template list screen. Under the ru qualifier 22 seeded system templates
 * are listed with Russian names, while in the default locale the list starts empty; user templates
 * added through the add dialog show up either way. Helpers read names and row views straight from
 * the adapter, fill the add dialog for the first template type, open a row's context menu by
 * position and press yes on confirm dialogs. Context item 0 edits a user row and hides a system
 * row; item 1 deletes a user row. The last test uses TemplateRegistry directly, not the screen.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.core.template.TemplateMaterialDensity;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.db.StoredTemplate;
import com.bridelor.constrcalc.db.StoredTemplateDAO;
import com.bridelor.constrcalc.misc.TemplateRegistry;
import com.bridelor.core.db.ormlite.DAO;
import com.bridelor.core.db.ormlite.DBTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateListTest {

    @Test
    @Config(qualifiers = "ru")
    public void seededSystemTemplatesShowOnFirstStart() {
        // After setup the list holds 22 rows, the first being the single brick, marked with the
        // system icon.
        ActivityTemplateList a = open();
        List<String> names = names(a);
        assertEquals(22, names.size());
        assertEquals("Кирпич одинарный (1 НФ)", names.get(0));
        assertEquals(R.drawable.ic_template_system, kindIcon(a, 0));
        // no type, kind or locale lists every stored row
        assertEquals(DAO.list(StoredTemplate.class).size(), DBTools.collectAndClose(DAO.getDAO(StoredTemplateDAO.class).getByType(null, null, null)).size());
    }

    @Test
    public void systemTemplatesStayOutOfOtherLocales() {
        ActivityTemplateList a = open();
        // Without the ru qualifier no system template matches and no user template exists, so the
        // list is hidden and the empty text shows instead.
        assertEquals(View.GONE, a.findViewById(R.id.activity_template_list_listview_list).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_template_list_textview_list_empty).getVisibility());
    }

    @Test
    @Config(qualifiers = "ru")
    public void chosenTypeShowsItsTemplates() {
        ActivityTemplateList a = open();
        TextView type = a.findViewById(R.id.activity_template_list_button_select_type);
        type.performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_select_list);
        // The type is picked by its enum ordinal, so the selection dialog's order has to follow
        // TemplateType's order.
        types.performItemClick(null, TemplateType.GROUT_SIZE.ordinal(), 0);
        assertEquals("Grout sizes", type.getText().toString());
        assertEquals(4, names(a).size());
        assertEquals("Шов кладки пеноблоков на клей (2мм)", names(a).get(1));
    }

    @Test
    public void addUserTemplate() {
        ActivityTemplateList a = open();
        add(a, "Block", "400", "200", "300");
        assertEquals(Arrays.asList("Block"), names(a));
        assertEquals(R.drawable.ic_template_user, kindIcon(a, 0));
        TextView description = row(a, 0).findViewById(R.id.list_item_template_textview_description);
        // Each side is formatted with four decimals and an m unit, in the order length × height ×
        // width as entered.
        assertEquals("400.0000m x 200.0000m x 300.0000m", description.getText().toString());
    }

    @Test
    public void editUserTemplate() {
        ActivityTemplateList a = open();
        add(a, "Block", "400", "200", "300");
        // Item 0 on a user row opens the edit dialog prefilled with the name.
        contextMenu(a, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = edit.findViewById(R.id.dialog_template_edit_edittext_name);
        assertEquals("Block", name.getText().toString());
        name.setText("Big block");
        edit.findViewById(R.id.dialog_template_edit_button_ok).performClick();
        assertEquals(Arrays.asList("Big block"), names(a));
    }

    @Test
    public void deleteUserTemplateAfterConfirm() {
        ActivityTemplateList a = open();
        add(a, "Block", "400", "200", "300");
        contextMenu(a, 0, 1);
        // Deleting waits for confirmation, so the row is still listed until yes is pressed.
        assertEquals(1, names(a).size());
        confirm();
        assertEquals(0, names(a).size());
    }

    @Test
    @Config(qualifiers = "ru")
    public void hideSystemTemplateAfterConfirm() {
        ActivityTemplateList a = open();
        // Item 0 on a system row hides it after the confirm, and the one-and-a-half brick moves up
        // to first.
        contextMenu(a, 0, 0);
        confirm();
        assertEquals(21, names(a).size());
        assertEquals("Кирпич полуторный (1,4 НФ)", names(a).get(0));
    }

    @Test
    @Config(qualifiers = "ru")
    public void hideAllAndShowAllSystemTemplates() {
        ActivityTemplateList a = open();
        // Hiding all system templates needs a confirm; showing them all brings back all 22 with no
        // dialog.
        shadowOf(a).clickMenuItem(R.id.action_template_list_hide_all_system);
        confirm();
        assertEquals(0, names(a).size());
        shadowOf(a).clickMenuItem(R.id.action_template_list_show_all_system);
        assertEquals(22, names(a).size());
    }

    // editing one user template leaves another alone
    @Test
    public void userTemplatesKeptApart() {
        // open() is called only so that the activity's start-up runs before the registry is used;
        // the activity itself is not needed.
        open();
        TemplateRegistry registry = TemplateRegistry.getInstance();
        TemplateMaterialDensity first = new TemplateMaterialDensity();
        first.setName("first");
        registry.insertOrUpdateUser(first);
        TemplateMaterialDensity second = new TemplateMaterialDensity();
        second.setName("second");
        registry.insertOrUpdateUser(second);
        // Each insert gives its template a distinct string id, so saving second again updates only
        // that entry and leaves first's name as it was.
        assertNotEquals(first.getStrId(), second.getStrId());
        second.setName("changed");
        registry.insertOrUpdateUser(second);
        List<String> names = new ArrayList<>();
        for (Template t : registry.get(TemplateType.MATERIAL_DENSITY)) {
            names.add(t.getName());
        }
        assertEquals(Arrays.asList("first", "changed"), names);
    }

    private static ActivityTemplateList open() {
        return Robolectric.buildActivity(ActivityTemplateList.class).setup().get();
    }

    private static ListView list(ActivityTemplateList a) {
        return a.findViewById(R.id.activity_template_list_listview_list);
    }

    private static List<String> names(ActivityTemplateList a) {
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the child views, so no layout pass is needed.
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            names.add(((Template) list(a).getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static View row(ActivityTemplateList a, int position) {
        // Builds a fresh row view from the adapter with no recycled view, independent of what is
        // on screen.
        return list(a).getAdapter().getView(position, null, list(a));
    }

    private static int kindIcon(ActivityTemplateList a, int position) {
        ImageView icon = row(a, position).findViewById(R.id.list_item_template_imageview_kind);
        // getCreatedFromResId gives the drawable resource, which tests compare with the system and
        // user icons.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    // the first type is the brick one: name, length, height, width
    private static void add(ActivityTemplateList a, String name, String... size) {
        a.findViewById(R.id.activity_template_list_button_add).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_template_edit_edittext_name)).setText(name);
        // Field ids in the order length, height and width match the size arguments, so at least
        // three values are needed; each id is a value control whose inner EditText gets the text.
        int[] ids = {R.id.view_template_brick_material_size_value_length, R.id.view_template_brick_material_size_value_height, R.id.view_template_brick_material_size_value_width};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) edit.findViewById(ids[i]).findViewById(R.id.edit_value_united_edittext_value)).setText(size[i]);
        }
        edit.findViewById(R.id.dialog_template_edit_button_ok).performClick();
    }

    // long press on a row, then the item of its context menu
    private static void contextMenu(ActivityTemplateList a, int position, int item) {
        // Drains the main looper so the list has child views before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        list(a).getChildAt(position).performLongClick();
        // The context menu is an AlertDialog, and its item is clicked by index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    private static void confirm() {
        // Presses yes on whatever dialog is newest, which has to be the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button_yes).performClick();
    }
}
