/*
 * Lets the user choose a template of one type and passes it to a listener. If the given context,
 * or one it wraps, implements TemplateSelectionActivity, run hands the type and listener to that
 * activity's templateLoad instead of showing a dialog. Otherwise run shows a list dialog of the
 * templates TemplateRegistry held for the type when the selector was constructed. The list model
 * and the click handler index the same mValues list.
 */
package com.bridelor.constrcalc.misc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectItemModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListener;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectObjectToText;

import java.util.ArrayList;
import java.util.List;

public class TemplateSelector<T extends Template> extends SelectorBase {

    public interface TemplateSelectorListener<T extends Template> {
        void onSelectTemplate(T template);
    }

    public interface TemplateSelectionActivity {
        void templateLoad(TemplateType templateType, TemplateSelectorListener<?> listener);
    }

    private TemplateType mTemplateType;
    private List<T> mValues;
    private TemplateSelectorListener<T> mTemplateSelectorListener;
    private TemplateSelectionActivity mParent;

    /**
     * Walks base contexts until one implements TemplateSelectionActivity, and returns null when
     * the chain reaches a context that is not a wrapper. An Activity is itself a ContextWrapper,
     * so both branches follow getBaseContext.
     */
    private TemplateSelectionActivity scanForActivity(Context ctx) {
        return ctx == null ? null
                : ctx instanceof TemplateSelectionActivity ? (TemplateSelectionActivity) ctx
                : ctx instanceof Activity ? scanForActivity(((Activity) ctx).getBaseContext())
                : ctx instanceof ContextWrapper ? scanForActivity(((ContextWrapper) ctx).getBaseContext())
                : null;
    }

    public TemplateSelector(Context context, TemplateType templateType, TemplateSelectorListener<T> listener) {
        super(context);

        mTemplateType = templateType;
        mTemplateSelectorListener = listener;

        // Resolved once here, so run does not see later changes to the context chain.
        mParent = scanForActivity(context);

        // Templates are copied once at construction; any added to the registry afterwards do not
        // appear in this selector's dialog.
        mValues = new ArrayList<>();
        List<Template> values = TemplateRegistry.getInstance().get(mTemplateType);
        for (Template v : values) {
            // Unchecked cast; a template that is not a T shows up only when the listener uses it.
            mValues.add((T) v);
        }

        setListener(new DialogListSelectListener() {
            @Override
            public void onAction(DialogListSelect d, int pos, DialogListSelectItemModel selected) {
                T v = mValues.get(pos);
                mTemplateSelectorListener.onSelectTemplate(v);
            }
        });
    }

    @Override
    protected DialogListSelectListModel getListModel() {
        return DialogListSelect.createModel(mValues, new DialogListSelectObjectToText<T>() {
            @Override
            public String getTextForObject(T object) {
                // Each row shows the name, then the description on a second line.
                return object.getName() + "\n" + object.getDescription();
            }
        });
    }

    /**
     * The SelectorBase dialog is used only when no TemplateSelectionActivity was found in the
     * context chain.
     */
    @Override
    public void run() {
        if (mParent != null) {
            mParent.templateLoad(mTemplateType, mTemplateSelectorListener);
        } else {
            super.run();
        }
    }

}
