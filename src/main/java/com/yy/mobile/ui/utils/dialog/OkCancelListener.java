/*
 * Receives the confirm or cancel choice from a two-button dialog.
 */
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelListener {
    void onOk();

    void onCancel();
}
