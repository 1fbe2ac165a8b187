/*
 * Edits a ValueWallOpening through a ViewWallOpening. The value passed to the constructor is shown
 * in onCreate and, on an accepted OK, updated in place by the view, so both the listener and
 * getValue see the edited object. setUseElevation must be called before the dialog is first shown,
 * because onCreate reads the flag only once. OK is refused with an info dialog when the length,
 * height or normalized count is zero.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.ui.OnOkListener;
import com.bridelor.constrcalc.ui.view.ViewWallOpening;

public class DialogWallOpening extends Dialog implements View.OnClickListener {
    private final OnOkListener<DialogWallOpening> mOnOkListener;
    /**
     * Copied to the view only in onCreate; later changes have no effect on a dialog that is
     * already built.
     */
    private boolean mUseElevation = false;
    private ValueWallOpening mValue;

    private ViewWallOpening mVwWallOpening;
    private Button mBtnCancel;
    private Button mBtnOK;

    public DialogWallOpening(Activity activity, ValueWallOpening value, OnOkListener<DialogWallOpening> onOkListener) {
        super(activity);
        this.mValue = value;
        this.mOnOkListener = onOkListener;
    }

    public boolean isUseElevation() {
        return mUseElevation;
    }

    public void setUseElevation(boolean useElevation) {
        mUseElevation = useElevation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wall_opening);

        this.mVwWallOpening = (ViewWallOpening) findViewById(R.id.dialog_wall_opening_info);
        this.mBtnCancel = (Button) findViewById(R.id.dialog_wall_opening_button_cancel);
        this.mBtnOK = (Button) findViewById(R.id.dialog_wall_opening_button_ok);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnOK.setOnClickListener(this);

        this.mVwWallOpening.setValue(this.mValue);
        this.mVwWallOpening.setUseElevation(this.mUseElevation);
    }

    /**
     * Returns the object given to the constructor, which is changed only by an accepted OK.
     */
    public ValueWallOpening getValue() {
        return mValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_wall_opening_button_cancel:
                dismiss();
                break;
            case R.id.dialog_wall_opening_button_ok:
                // Checks the view's fields and copies them into mValue only when accepted, so
                // rejected input leaves the value as it was. An empty field counts as zero.
                if (mVwWallOpening.getSize().getLength().doubleValue() != 0.0
                        && mVwWallOpening.getSize().getHeight().doubleValue() != 0.0
                        && mVwWallOpening.getCount().norm().doubleValue() != 0.0) {
                    mVwWallOpening.updateValue(mValue);
                    if (this.mOnOkListener != null) {
                        this.mOnOkListener.onOk(this);
                    }
                    dismiss();
                } else {
                    // On rejection the dialog stays open and an info dialog explains why, so the
                    // user can correct the fields.
                    Dialogs.info(getContext(), R.string.dialog_wall_opening_null_error_title, R.string.dialog_wall_opening_null_error_message);
                }
                break;
        }
    }
}
