/*
 * Interface with one accessor for an implementer's DialogLinkManager.
 */
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface IDialogLinkManagerCore {
    DialogLinkManager getDialogLinkManager();
}
