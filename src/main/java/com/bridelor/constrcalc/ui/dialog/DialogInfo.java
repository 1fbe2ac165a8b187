/*
 * Info dialog whose text is kept in fields and applied in onCreate. onCreate drops the window
 * title, inflates the layout and finds the title, message and button views. It then sets only the
 * strings that are not null, so a null keeps the layout's own text. A click on the button calls
 * the optional listener with this dialog, then dismisses it.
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

/**
 * Custom info dialog with one OK button. Like DialogConfirm, the setters only store text for
 * onCreate, so they must be called before the dialog is first shown.
 */
public class DialogInfo extends Dialog implements View.OnClickListener {
    private String mTitle;
    private TextView mTvTitle;
    private String mMessage;
    private TextView mTvMessage;
    private String mOkText;
    private Button mBtnOk;
    private final DialogInfoListener mOnOkListener;

    public DialogInfo(Context ctx, DialogInfoListener onOkListener) {
        super(ctx);
        this.mOnOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);

        this.mTvTitle = (TextView) findViewById(R.id.dialog_info_textview_title);
        this.mTvMessage = (TextView) findViewById(R.id.dialog_info_textview_message);
        this.mBtnOk = (Button) findViewById(R.id.dialog_info_button_ok);

        this.mBtnOk.setOnClickListener(this);

        if (this.mTitle != null) {
            this.mTvTitle.setText(mTitle);
        }

        if (this.mMessage != null) {
            this.mTvMessage.setText(mMessage);
        }

        if (this.mOkText != null) {
            this.mBtnOk.setText(mOkText);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnOkListener != null) {
            mOnOkListener.onAction(this);
        }
        // Dismissed after the callback, so the listener acts on the dialog while it is still
        // showing.
        dismiss();
    }

    /**
     * An overload, not an override, of Dialog.setTitle(CharSequence): a String argument only lands
     * in mTitle for onCreate and never reaches the window title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOkText(String okText) {
        this.mOkText = okText;
    }

    public interface DialogInfoListener {
        void onAction(DialogInfo dialog);
    }
}
