/*
 * Handles button clicks on the download-and-install update dialog. The positive button notifies
 * the listener, resets the stored dialog record, calls into SauConfig, dismisses the dialog and
 * may show a spinner. The negative button detaches the helper's callback, notifies the listener
 * and dismisses the dialog, and it kills the process when the update is not optional. Other button
 * codes do nothing.
 */
package com.heytap.sauaar.config;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.heytap.sauaar.dialog.DialogCallbacks;
import com.heytap.sauaar.dialog.RunningSpinnerDialog;

final class UpdateDialogClickListener implements DialogCallbacks.ClickListener {
    final SauConfig agent;
    final ButtonActionListener listener;
    final DialogCallbacks dialog;

    UpdateDialogClickListener(SauConfig instance, ButtonActionListener listener, DialogCallbacks dialog) {
        agent = instance;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override // com.heytap.sauaar.dialog.DialogCallbacks.ClickListener
    public final void onClick(int i) {
        if (i != -2) {
            if (i != -1) {
                return;
            }
            ButtonActionListener buttonActionListener = this.listener;
            if (buttonActionListener != null) {
                buttonActionListener.onClickDownloadAndInstallPositiveButton();
            }
            agent.context.getSharedPreferences("sau_aar_update_dialog_record", Context.MODE_PRIVATE).edit().putInt("sp_last_pop_update_dialog", 0).apply();
            SauConfig.access$12700(agent);
            this.dialog.dismiss();
            // The spinner is always built but shown only when the context is an Activity that is
            // not finishing, the update is mandatory, and the target package is this app itself.
            RunningSpinnerDialog runningSpinnerDialog = new RunningSpinnerDialog(agent.context);
            if ((agent.context instanceof Activity) && !((Activity) agent.context).isFinishing()) {
                if (!agent.isOptionalUpdate() && agent.packageName.equals(agent.context.getPackageName())) {
                    runningSpinnerDialog.show();
                }
            }
            // Only a self-update continues into the next SauConfig step; updates for other
            // packages stop after the dialog is dismissed.
            if (agent.packageName.equals(agent.context.getPackageName())) {
                SauConfig.access$14400(agent);
                return;
            }
            return;
        }
        agent.dialogHelper.setCallback((DialogCallback) null);
        ButtonActionListener buttonActionListener2 = this.listener;
        if (buttonActionListener2 != null) {
            buttonActionListener2.onClickDownloadAndInstallNegativeButton();
        }
        this.dialog.dismiss();
        // Declining a mandatory update ends this process.
        if (!agent.isOptionalUpdate()) {
            Process.killProcess(Process.myPid());
        }
    }
}
