/*
 * Edits a Template's name and its type-specific fields. onCreate chooses an editor view by the
 * template's type and adds it into a container. The name field and that view are then filled from
 * the template. OK writes both back into the same template object, passes it to the listener and
 * dismisses, while Cancel dismisses without writing anything.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.ui.view.ViewTemplateBrickMaterialSize;
import com.bridelor.constrcalc.ui.view.ViewTemplateEdit;
import com.bridelor.constrcalc.ui.view.ViewTemplateGroutSize;
import com.bridelor.constrcalc.ui.view.ViewTemplateMaterialDensity;
import com.bridelor.constrcalc.ui.view.ViewTemplateWallOpeningSize;
import com.bridelor.constrcalc.ui.view.ViewTemplateWallpaperRollSize;

public class DialogTemplateEdit<T extends Template> extends Dialog implements View.OnClickListener {
    /**
     * The same instance is shown, edited in place and returned to the listener.
     */
    private final T mTemplate;
    private DialogTemplateEditListener<T> mListener;
    private ViewTemplateEdit<T> mTemplateView;
    private EditText mEtName;
    private Button mBtnCancel;
    private Button mBtnOK;

    public DialogTemplateEdit(Context ctx, T template, DialogTemplateEditListener<T> listener) {
        super(ctx);
        this.mTemplate = template;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_template_edit);

        this.mEtName = (EditText) findViewById(R.id.dialog_template_edit_edittext_name);
        this.mBtnCancel = (Button) findViewById(R.id.dialog_template_edit_button_cancel);
        this.mBtnOK = (Button) findViewById(R.id.dialog_template_edit_button_ok);
        this.mBtnCancel.setOnClickListener(this);
        this.mBtnOK.setOnClickListener(this);

        LinearLayout container = (LinearLayout) findViewById(R.id.dialog_template_edit_template_container);

        // Each known type gets its own editor view. A type without a case leaves mTemplateView
        // null, and the null checks below then limit the dialog to editing the name. The double
        // cast through the raw ViewTemplateEdit is not checked by the compiler, so this switch is
        // what pairs each view with its template type.
        switch (mTemplate.getType()) {
            case WALL_OPENING_SIZE:
                container.addView(mTemplateView = (ViewTemplateEdit<T>) (ViewTemplateEdit) new ViewTemplateWallOpeningSize(getContext()));
                break;
            case BRICK_MATERIAL_SIZE:
                container.addView(mTemplateView = (ViewTemplateEdit<T>) (ViewTemplateEdit) new ViewTemplateBrickMaterialSize(getContext()));
                break;
            case MATERIAL_DENSITY:
                container.addView(mTemplateView = (ViewTemplateEdit<T>) (ViewTemplateEdit) new ViewTemplateMaterialDensity(getContext()));
                break;
            case GROUT_SIZE:
                container.addView(mTemplateView = (ViewTemplateEdit<T>) (ViewTemplateEdit) new ViewTemplateGroutSize(getContext()));
                break;
            case WALLPAPER_ROLL_ZIE:
                container.addView(mTemplateView = (ViewTemplateEdit<T>) (ViewTemplateEdit) new ViewTemplateWallpaperRollSize(getContext()));
                break;
        }

        // Runs after the switch, so the editor view exists before it is filled from the template.
        initTemplate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_template_edit_button_cancel:
                onClickCancel();
                break;
            case R.id.dialog_template_edit_button_ok:
                onClickOk();
                break;
        }
    }

    private void onClickCancel() {
        dismiss();
    }

    private void initTemplate() {
        this.mEtName.setText(this.mTemplate.getName());
        if (mTemplateView != null) {
            this.mTemplateView.initTemplate(this.mTemplate);
        }
    }

    /**
     * Type-specific fields are written first, then the name, taken as typed and possibly empty.
     */
    private void updateTemplate() {
        if (mTemplateView != null) {
            this.mTemplateView.updateTemplate(this.mTemplate);
        }

        this.mTemplate.setName(this.mEtName.getText().toString());
    }

    private void onClickOk() {
        // Writes into the template before notifying, so the listener receives the edited values.
        updateTemplate();
        if (this.mListener != null) {
            this.mListener.onOk(this.mTemplate);
        }
        dismiss();
    }

    public interface DialogTemplateEditListener<T extends Template> {
        void onOk(T template);
    }
}
