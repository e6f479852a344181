package com.garvato.core.webdialog;

import com.garvato.core.CoreMarker;

public interface WebDialogCore extends CoreMarker {

    /**
     * Handled like a close message for info's tag, as if state 1 had arrived.
     */
    void removeDialog(WebDialogDataInfo info);
}
