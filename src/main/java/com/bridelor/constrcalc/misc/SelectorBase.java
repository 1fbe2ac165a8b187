/*
 * Base for selectors that show a list dialog. Subclasses supply the list model and register a
 * click listener with setListener, and run builds and shows a new dialog from both.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.ui.dialog.DialogListSelect;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListModel;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect.DialogListSelectListener;

public abstract class SelectorBase implements Selector {

    private final Context mContext;
    private DialogListSelectListener mListener;

    public SelectorBase(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected void setListener(DialogListSelectListener listener) {
        mListener = listener;
    }

    /**
     * A new dialog and a fresh model are made on every call, so repeated runs reflect the
     * subclass's current list; mListener stays null if the subclass never called setListener.
     */
    @Override
    public void run() {
        DialogListSelectListModel model = getListModel();
        DialogListSelect d = new DialogListSelect(getContext(), model, mListener);
        d.show();
    }

    protected abstract DialogListSelectListModel getListModel();

}
