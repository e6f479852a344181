/*
 * Single-method callback that reports one selected index to its implementer.
 */
package com.yy.mobile.ui.turntable.callback;

public interface OnSelectListener {

    void onSelect(int index);
}
