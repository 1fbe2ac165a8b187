/*
 * Generic callback handed the source object of an OK action.
 */
package com.bridelor.constrcalc.ui;

public interface OnOkListener<T> {
    void onOk(T source);
}
