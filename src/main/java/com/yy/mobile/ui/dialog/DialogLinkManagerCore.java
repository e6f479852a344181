/*
 * Exposes the dialog link manager of whichever activity an implementation tracks.
 */
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface DialogLinkManagerCore {

    /**
     * 获取DialogLinkManager对象
     */
    DialogLinkManager getDialogLinkManager();
}
