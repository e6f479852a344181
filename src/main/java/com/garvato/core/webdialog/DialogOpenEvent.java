/*
 * Immutable holder for one WebDialogDataInfo, fixed at construction, for a dialog-open notice.
 */
package com.garvato.core.webdialog;

/**
 * 打开弹框
 */
public final class DialogOpenEvent {
    public final WebDialogDataInfo dialogInfo;
    public DialogOpenEvent(WebDialogDataInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }
}
