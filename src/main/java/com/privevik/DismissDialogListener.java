/*
 * Dialog button listener that only dismisses the dialog, whichever button index it receives.
 */
package com.privevik;

import android.content.DialogInterface;

import com.heytap.uccreditlib.internal.AbsCreditsCenterActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AbsCreditsCenterActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
