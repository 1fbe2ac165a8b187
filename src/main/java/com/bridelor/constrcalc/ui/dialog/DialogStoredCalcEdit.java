/*
 * Edits the name of a stored calculation. onCreate fills the name field from the given StoredCalc.
 * OK writes the edited name and timestamps back into that same object, hands it to the listener
 * and dismisses, while Cancel dismisses without touching it. The dialog only changes the object's
 * fields; persisting it is left to the listener.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.db.StoredCalc;

public class DialogStoredCalcEdit extends Dialog implements View.OnClickListener {
    private final StoredCalc mCalc;
    private DialogStoredCalcEditListener mListener;
    private EditText mEtName;
    private Button mBtnCancel;
    private Button mBtnOK;

    public DialogStoredCalcEdit(Context ctx, StoredCalc calc, DialogStoredCalcEditListener listener) {
        super(ctx);
        this.mCalc = calc;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stored_calc_edit);

        this.mEtName = (EditText) findViewById(R.id.dialog_stored_calc_edit_edittext_name);
        this.mBtnCancel = (Button) findViewById(R.id.dialog_stored_calc_edit_button_cancel);
        this.mBtnOK = (Button) findViewById(R.id.dialog_stored_calc_edit_button_ok);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnOK.setOnClickListener(this);

        initStoredCalc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_stored_calc_edit_button_cancel:
                onClickCancel();
                break;
            case R.id.dialog_stored_calc_edit_button_ok:
                onClickOk();
                break;
        }
    }

    private void onClickCancel() {
        dismiss();
    }

    /**
     * Fills the edit field from the calc; this runs once, in onCreate.
     */
    private void initStoredCalc() {
        this.mEtName.setText(this.mCalc.getName());
    }

    private void updateStoredCalc() {
        // An id of zero or less marks a record not yet saved, so only then is the creation time
        // stamped; the last-update time is stamped on every OK. Both use milliseconds from
        // System.currentTimeMillis.
        if (this.mCalc.getId() <= 0) {
            this.mCalc.setCreateDate(System.currentTimeMillis());
        }

        this.mCalc.setLastUpdateDate(System.currentTimeMillis());
        // The name is taken as typed, and an empty field gives an empty name.
        this.mCalc.setName(this.mEtName.getText().toString());
    }

    private void onClickOk() {
        // Fields are written before the listener runs, so it receives the calc with its new name
        // and dates.
        updateStoredCalc();
        if (this.mListener != null) {
            this.mListener.onOk(this.mCalc);
        }
        dismiss();
    }

    public interface DialogStoredCalcEditListener {
        void onOk(StoredCalc calc);
    }
}
