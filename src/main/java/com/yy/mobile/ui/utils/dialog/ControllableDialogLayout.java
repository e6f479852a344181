/*
 * Adds start and stop calls to the dialog layout contract; implementing layouts decide what each
 * does.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;

/**
 * Interface ControllableDialogLayout
 */
public interface ControllableDialogLayout extends DialogLayout{

    /**
     * 初始化布局
     */
    @Override
    void init(Dialog dialog);

    void start();

    void stop();

}
