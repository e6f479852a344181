/*
 * Bus message telling the UI to dismiss the dialog it carries.
 */
package com.garvato.core.webdialog;

public final class RemoveWebDialogEvent {
    public final WebDialogDataInfo dialogInfo;

    public RemoveWebDialogEvent(WebDialogDataInfo info) {
        this.dialogInfo = info;
    }
}
