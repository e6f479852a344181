/*
 * Immutable holder for one WebDialogDataInfo, fixed at construction, for a dialog-update notice.
 */
package com.garvato.core.webdialog;

/**
 * 更新弹框
 */
public final class DialogUpdateEvent {
    public final WebDialogDataInfo dialogInfo;
    public DialogUpdateEvent(WebDialogDataInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }
}
