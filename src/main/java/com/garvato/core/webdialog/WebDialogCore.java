/*
 * Service contract extending CoreService whose one call removes the dialog described by a
 * WebDialogDataInfo.
 */
package com.garvato.core.webdialog;

import com.garvato.core.CoreService;

public interface WebDialogCore extends CoreService {

    void removeDialog(WebDialogDataInfo info);
}
