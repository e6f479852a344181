/*
 * Click handler that reports an "onload_dialog_close" event with type "click" through
 * StatusBarHelper for the activity, then dismisses the dialog.
 */
package com.privevik;

import android.view.View;

import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;

import java.util.HashMap;

public class DialogCloseClickListener implements View.OnClickListener {
    public final CreditSignMainActivity activity;
    public final AlertDialog dialog;

    public DialogCloseClickListener(CreditSignMainActivity creditSignMainActivity, AlertDialog dialog) {
        this.activity = creditSignMainActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "click");
        StatusBarHelper.reportSignPage(this.activity, "onload_dialog_close", map);
        // The report is sent before the dialog is dismissed.
        this.dialog.dismiss();
    }
}
