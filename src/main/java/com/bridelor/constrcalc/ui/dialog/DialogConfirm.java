/*
 * Shows a yes/no confirmation with an optional title, message and button texts. The setters only
 * store strings. onCreate copies the non-null ones onto the layout's views, so texts must be set
 * before the dialog is first shown, and a null keeps the layout's own text. Each button runs its
 * listener, if one was given, and then dismisses the dialog.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bridelor.constrcalc.R;

public class DialogConfirm extends Dialog implements View.OnClickListener {
    private String mTitle;
    private TextView mTvTitle;
    private String mMessage;
    private TextView mTvMessage;
    private String mYesText;
    private Button mBtnYes;
    private String mNoText;
    private Button mBtnNo;
    /**
     * Either listener may be null, in which case its button only dismisses.
     */
    private final DialogConfirmListener mOnYesListener;
    private final DialogConfirmListener mOnNoListener;

    public DialogConfirm(Context ctx, DialogConfirmListener onYesListener) {
        this(ctx, onYesListener, null);
    }

    public DialogConfirm(Context ctx, DialogConfirmListener onYesListener, DialogConfirmListener onNoListener) {
        super(ctx);
        this.mOnYesListener = onYesListener;
        this.mOnNoListener = onNoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the platform title bar because the layout has its own title view; the request
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);

        this.mTvTitle = (TextView) findViewById(R.id.dialog_confirm_textview_title);
        this.mTvMessage = (TextView) findViewById(R.id.dialog_confirm_textview_message);
        this.mBtnYes = (Button) findViewById(R.id.dialog_confirm_button_yes);
        this.mBtnNo = (Button) findViewById(R.id.dialog_confirm_button_no);

        this.mBtnYes.setOnClickListener(this);
        this.mBtnNo.setOnClickListener(this);

        // Each text is applied only if it was set, so unset texts fall back to what the layout
        // defines.
        if (this.mTitle != null) {
            this.mTvTitle.setText(mTitle);
        }

        if (this.mMessage != null) {
            this.mTvMessage.setText(mMessage);
        }

        if (this.mYesText != null) {
            this.mBtnYes.setText(mYesText);
        }

        if (this.mNoText != null) {
            this.mBtnNo.setText(mNoText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_button_yes:
                if (mOnYesListener != null) {
                    // The listener runs before dismiss, so it receives the dialog while it is
                    // still showing.
                    mOnYesListener.onAction(this);
                }
                dismiss();
                break;
            case R.id.dialog_confirm_button_no:
                if (mOnNoListener != null) {
                    mOnNoListener.onAction(this);
                }
                dismiss();
                break;
        }
    }

    /**
     * The String parameter makes this a new overload: a String argument binds here, not to the
     * platform's CharSequence setTitle, and it only stores the text for onCreate without touching
     * the window title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setYesText(String yesText) {
        this.mYesText = yesText;
    }

    public void setNoText(String noText) {
        this.mNoText = noText;
    }

    public interface DialogConfirmListener {
        void onAction(DialogConfirm dialog);
    }
}
