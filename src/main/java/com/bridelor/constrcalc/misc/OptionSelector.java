/*
 * Shows a list dialog of the values of one option class and reports the picked value to a
 * listener. The constructor keeps only the values flagged as usable for selection. That same
 * filtered list feeds the dialog rows and maps the clicked position back to a value, so rows and
 * positions stay aligned. Row text comes from OptionRegistry designations.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.core.option.Option;
import com.bridelor.constrcalc.core.option.OptionTools;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectItemModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListener;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectObjectToText;

import java.util.ArrayList;
import java.util.List;

public class OptionSelector<T extends Option> extends SelectorBase {

    public static interface OptionSelectorListener<T extends Option> {
        void onSelectOption(T value);
    }

    private Class<T> mOptionClass;
    private List<T> mValues;
    private OptionSelectorListener<T> mOptionSelectorListener;

    public OptionSelector(Context context, Class<T> optionClass, OptionSelectorListener<T> listener) {
        super(context);

        mOptionClass = optionClass;
        mOptionSelectorListener = listener;

        // Filtered once here; the list model and the click handler both index mValues, so the list
        // must not change between run and the click.
        T[] values = OptionTools.getValues(mOptionClass);
        mValues = new ArrayList<>();
        for (T v : values) {
            if (v.isUsedForSelect()) {
                mValues.add(v);
            }
        }

        setListener(new DialogListSelectListener() {
            @Override
            public void onAction(DialogListSelect d, int pos, DialogListSelectItemModel selected) {
                // pos is the row index in the model built from mValues, so it points at the value
                // that was shown.
                T v = mValues.get(pos);
                mOptionSelectorListener.onSelectOption(v);
            }
        });
    }

    @Override
    protected DialogListSelectListModel getListModel() {
        return DialogListSelect.createModel(mValues, new DialogListSelectObjectToText<T>() {
            @Override
            public String getTextForObject(T object) {
                // Labels are resolved each time the model is built, using the selector's context.
                return OptionRegistry.getInstance().getOptionDesignation(getContext(), object);
            }
        });
    }

}
