package com.yy.mobile.ui.webactivity.webviewbussiness;

/**
 * Tells the page's JS which button of a dialog that it asked for was pressed.
 */
public interface DialogButtonListener {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();

    void onMiddleButtonClicked();
}
