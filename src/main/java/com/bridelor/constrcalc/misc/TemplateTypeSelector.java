/*
 * Shows a list dialog of every TemplateType constant in declaration order and reports the chosen
 * type to a listener. Row text is the string resource that TemplateRegistry names for each type's
 * template class, looked up through the selector's context.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectItemModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListener;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectObjectToText;

import java.util.ArrayList;
import java.util.List;

public class TemplateTypeSelector extends SelectorBase {

    public static interface TemplateTypeSelectorListener {
        void onSelectTemplateType(TemplateType templateType);
    }

    private List<TemplateType> mValues;
    private TemplateTypeSelectorListener mTemplateTypeSelectorListener;

    public TemplateTypeSelector(Context context, TemplateTypeSelectorListener listener) {
        super(context);

        mTemplateTypeSelectorListener = listener;

        mValues = new ArrayList<>();

        // Every constant is included without filtering, so each type needs a name resource in
        // TemplateRegistry for its row text.
        for (TemplateType v : TemplateType.values()) {
            mValues.add(v);
        }

        setListener(new DialogListSelectListener() {
            @Override
            public void onAction(DialogListSelect d, int pos, DialogListSelectItemModel selected) {
                // Positions match TemplateType.values() order, because mValues was filled from it
                // unchanged.
                TemplateType v = mValues.get(pos);
                mTemplateTypeSelectorListener.onSelectTemplateType(v);
            }
        });
    }

    @Override
    protected DialogListSelectListModel getListModel() {
        return DialogListSelect.createModel(mValues, new DialogListSelectObjectToText<TemplateType>() {
            @Override
            public String getTextForObject(TemplateType object) {
                // The resource id is looked up by the type's template class, not by the type
                // itself.
                int name = TemplateRegistry.getInstance().getNameResId(object.getTemplateClass());
                return getContext().getResources().getString(name);
            }
        });
    }

}
