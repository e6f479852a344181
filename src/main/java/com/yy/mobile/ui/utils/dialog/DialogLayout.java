/*
 * Contract for a dialog body: init fills the given Dialog, and getLayoutResId names the layout
 * resource to use.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;

/**
 * Interface DialogLayout
 */
public interface DialogLayout {

    /**
     * 初始化布局
     */
    void init(Dialog dialog);

    int getLayoutResId();
}
