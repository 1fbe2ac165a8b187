/*
 * Callback for a changed view; the flag marks an edit's end.
 */
package com.bridelor.constrcalc.ui;

import android.view.View;

public interface OnChangeListener {
    void onChange(View view, boolean endOfChange);
}
