/*
 * Bus message telling the UI to refresh a shown dialog's url and data.
 */
package com.garvato.core.webdialog;

public final class UpdateWebDialogEvent {
    public final WebDialogDataInfo dialogInfo;

    public UpdateWebDialogEvent(WebDialogDataInfo info) {
        this.dialogInfo = info;
    }
}
