/*
 * Finishes the given CreditSignMainActivity when the dialog this listener is attached to is
 * cancelled, for example by the back key.
 */
package com.privevik;

import android.content.DialogInterface;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final CreditSignMainActivity activity;

    public CancelDialogListener(CreditSignMainActivity signInCloudAct) {
        this.activity = signInCloudAct;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
