/*
 * Callback for the single OK button of a notice dialog.
 */
package com.yy.mobile.ui.utils.dialog;

public interface OkListener {
    void onOk();
}
