/*
 * Lets the user pick one entry from a list. The entries come from a model whose items each supply
 * their display text, and the static createModel helpers wrap an array or collection using a
 * supplied converter or toString. Tapping a row passes its position and item model to the listener
 * and dismisses the dialog, while Cancel only dismisses. Title and cancel text must be set before
 * the dialog is first shown. With no title, both the title view and its divider are hidden.
 */
package com.bridelor.constrcalc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DialogListSelect extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String mTitle;
    private TextView mTvTitle;
    private String mCancelText;
    private ListView mLvList;
    private Button mBtnCancel;

    private final DialogListSelectListModel mModel;
    private final DialogListSelectListener mOnSelectListener;

    public DialogListSelect(Context ctx, DialogListSelectListModel model, DialogListSelectListener onSelectListener) {
        super(ctx);
        this.mModel = model;
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_select);

        this.mTvTitle = (TextView) findViewById(R.id.dialog_list_select_textview_title);
        this.mLvList = (ListView) findViewById(R.id.dialog_list_select_list);
        this.mBtnCancel = (Button) findViewById(R.id.dialog_list_select_button_cancel);
        this.mBtnCancel.setOnClickListener(this);

        if (this.mTitle != null) {
            this.mTvTitle.setText(this.mTitle);
        }

        if (this.mCancelText != null) {
            this.mBtnCancel.setText(this.mCancelText);
        }

        // Item texts are copied into a string list once here, so the list shows them as they were
        // when the dialog was created.
        List<String> values = new ArrayList<>();
        for (DialogListSelectItemModel object : mModel.getValues()) {
            values.add(object.getText());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.list_item_simple,
                R.id.list_item_simple_textview_value, values);
        this.mLvList.setAdapter(adapter);
        this.mLvList.setOnItemClickListener(this);

        // With no title, the header and its delimiter view are removed rather than left as a blank
        // row.
        if (this.mTitle == null) {
            this.hideTitle();
        }
    }

    private void hideTitle() {
        this.mTvTitle.setVisibility(View.GONE);

        View delimeter = findViewById(R.id.dialog_list_select_view_title_dilimeter);
        delimeter.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_list_select_button_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.mOnSelectListener != null) {
            // The position can index the model list directly because the adapter's strings were
            // built from that list in the same order.
            DialogListSelectItemModel selected = mModel.getValues().get(position);
            this.mOnSelectListener.onAction(this, position, selected);
        }
        // Dismisses after any row tap, whether or not a listener was given.
        dismiss();
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setCancelText(String cancelText) {
        this.mCancelText = cancelText;
    }

    public static <T> DialogListSelectListModel createModel(T[] objects) {
        return createModel(objects, null);
    }

    /**
     * The model walks the objects once when it is built, so adding or removing elements afterwards
     * does not change the list. Each item keeps its own object reference.
     */
    public static <T> DialogListSelectListModel createModel(T[] objects, final DialogListSelectObjectToText<T> objectToText) {
        return new DialogListSelectListModelSimple<>(Arrays.asList(objects), objectToText);
    }

    public static <T> DialogListSelectListModel createModel(Collection<T> objects) {
        return createModel(objects, null);
    }

    public static <T> DialogListSelectListModel createModel(Collection<T> objects, final DialogListSelectObjectToText<T> objectToText) {
        return new DialogListSelectListModelSimple<>(objects, objectToText);
    }

    /**
     * Wraps each source object in an item model and computes its text lazily, each time getText is
     * called.
     */
    private static class DialogListSelectListModelSimple<T> implements DialogListSelectListModel {
        private final List<DialogListSelectItemModel> mValues = new ArrayList<>();

        public DialogListSelectListModelSimple(Collection<T> objects, final DialogListSelectObjectToText<T> objectToText) {
            for (T o : objects) {
                final T object = o;
                mValues.add(new DialogListSelectItemModel() {
                    @Override
                    public String getText() {
                        // Uses the converter when one was given; otherwise falls back to the
                        // object's toString.
                        return objectToText != null ? objectToText.getTextForObject(object) : object.toString();
                    }
                });
            }
        }

        @Override
        public List<DialogListSelectItemModel> getValues() {
            return mValues;
        }
    }

    /**
     * Converter from a source object to its row text, used in place of toString.
     */
    public interface DialogListSelectObjectToText<T> {
        String getTextForObject(T object);
    }

    public interface DialogListSelectListModel {
        List<DialogListSelectItemModel> getValues();
    }

    public interface DialogListSelectItemModel {
        String getText();
    }

    public interface DialogListSelectListener {
        void onAction(DialogListSelect dialog, int position, DialogListSelectItemModel item);
    }
}
