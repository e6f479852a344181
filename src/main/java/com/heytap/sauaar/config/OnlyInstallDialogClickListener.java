/*
 * Handles button clicks on the install-only update dialog. The positive button notifies the
 * listener, resets the stored dialog record and continues into SauConfig. The negative button
 * notifies the listener and ends the process for a non-optional update. Both buttons detach the
 * dialog helper's callback and dismiss the dialog, and any other button code is ignored.
 */
package com.heytap.sauaar.config;

import android.content.Context;
import android.os.Process;

import com.heytap.sauaar.dialog.DialogCallbacks;

final class OnlyInstallDialogClickListener implements DialogCallbacks.ClickListener {
    final SauConfig agent;
    final ButtonActionListener listener;
    final DialogCallbacks dialog;

    OnlyInstallDialogClickListener(SauConfig instance, ButtonActionListener listener, DialogCallbacks dialog) {
        agent = instance;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override // com.heytap.sauaar.dialog.DialogCallbacks.ClickListener
    public final void onClick(int i) {
        // The value -1 takes the positive path below and -2 the negative path at the bottom; any
        // other value returns with no effect.
        if (i != -2) {
            if (i != -1) {
                return;
            }
            agent.dialogHelper.setCallback((DialogCallback) null);
            ButtonActionListener buttonActionListener = this.listener;
            if (buttonActionListener != null) {
                buttonActionListener.onClickOnlyInstallPositiveButton();
            }
            // Writes 0 under the last-pop key with an asynchronous apply, before the dialog is
            // dismissed.
            agent.context.getSharedPreferences("sau_aar_update_dialog_record", Context.MODE_PRIVATE).edit().putInt("sp_last_pop_update_dialog", 0).apply();
            SauConfig.access$15600(agent);
            this.dialog.dismiss();
            // The extra SauConfig step runs only when the updated package is this app's own
            // package.
            if (agent.packageName.equals(agent.context.getPackageName())) {
                SauConfig.access$15800(agent);
                return;
            }
            return;
        }
        agent.dialogHelper.setCallback((DialogCallback) null);
        ButtonActionListener buttonActionListener2 = this.listener;
        if (buttonActionListener2 != null) {
            buttonActionListener2.onClickOnlyInstallNegativeButton();
        }
        this.dialog.dismiss();
        // Declining a mandatory update terminates the current process.
        if (!agent.isOptionalUpdate()) {
            Process.killProcess(Process.myPid());
        }
    }
}
