/*
 * OkCancelListener whose onOk and onCancel both do nothing, so a subclass can override only the
 * one it needs.
 */
package com.yy.mobile.ui.utils.dialog;

public class EmptyOkCancelListener implements OkCancelListener {
    @Override
    public void onOk() {

    }

    @Override
    public void onCancel() {

    }
}
