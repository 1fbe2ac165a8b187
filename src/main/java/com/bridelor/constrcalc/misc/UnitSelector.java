/*
 * Shows a list dialog of the values of one unit class and passes the chosen value to the listener.
 * The value list is fixed in the constructor, and both the dialog items and the click handler
 * index that same list. Each item's text is the UnitRegistry designation, resolved in this
 * selector's context.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitTools;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;

import java.util.List;

public class UnitSelector <T extends Unit> extends SelectorBase {

    public interface UnitSelectorListener<T extends Unit> {
        void onSelectUnit(T unit);
    }

    private Class<T> mUnitClass;
    private UnitFilter mUnitFilter;
    private List<T> mValues;
    private UnitSelectorListener<T> mUnitSelectorListener;

    public UnitSelector(Context context, Class<T> unitClass, UnitFilter unitFilter,
                        UnitSelectorListener<T> listener) {
        super(context);
        mUnitClass = unitClass;
        mUnitFilter = unitFilter;
        mUnitSelectorListener = listener;

        // With a filter, the list holds only the filtered values; without one, it holds the
        // selection list from UnitTools.
        mValues = mUnitFilter != null ? UnitTools.getValues(mUnitClass, mUnitFilter) :
                UnitTools.getValuesForSelect(mUnitClass);
        setListener(new DialogListSelect.DialogListSelectListener() {
            @Override
            public void onAction(DialogListSelect d, int pos,
                                 DialogListSelect.DialogListSelectItemModel selected) {
                // pos maps straight to mValues because getListModel builds the items from mValues
                // in the same order.
                T v = mValues.get(pos);
                mUnitSelectorListener.onSelectUnit(v);
            }
        });
    }

    @Override
    protected DialogListSelect.DialogListSelectListModel getListModel() {
        return DialogListSelect.createModel(mValues,
            new DialogListSelect.DialogListSelectObjectToText<T>() {
                @Override
                public String getTextForObject(T object) {
                    return UnitRegistry.getInstance().getUnitDesignation(getContext(), object);
                }
             }
        );
    }

}
