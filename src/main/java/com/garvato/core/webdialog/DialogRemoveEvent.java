/*
 * Immutable holder for one WebDialogDataInfo, fixed at construction, for a dialog-removal notice.
 */
package com.garvato.core.webdialog;

/**
 * 移除(关闭)弹框
 */
public final class DialogRemoveEvent {
    public final WebDialogDataInfo dialogInfo;
    public DialogRemoveEvent(WebDialogDataInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }
}
