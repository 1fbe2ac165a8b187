package com.bridelor.constrcalc;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/** What the tests do with a screen's value fields and list dialogs, as a user does it. */
final class Fields {

    private Fields() {
    }

    // the text box of the EditValueUnited with that id
    static EditText field(Activity a, int id) {
        // The outer id picks the EditValueUnited; the inner id is the same in every one, so it
        // must be looked up under that view to reach the right box.
        return (EditText) a.findViewById(id).findViewById(R.id.edit_value_united_edittext_value);
    }

    static void type(Activity a, int id, String text) {
        field(a, id).setText(text);
    }

    static String shown(Activity a, int id) {
        return field(a, id).getText().toString();
    }

    // picks a row of the list dialog that is showing
    static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_select_list)).performItemClick(null, position, position);
    }
}
