/*
 * Bus message telling the UI to display the dialog it carries.
 */
package com.garvato.core.webdialog;

public final class ShowWebDialogEvent {
    public final WebDialogDataInfo dialogInfo;

    public ShowWebDialogEvent(WebDialogDataInfo info) {
        this.dialogInfo = info;
    }

}
