/*
 * Listens for the unbind-service broadcast and forwards it as message 1002 to the owning
 * TipPopup's handler; broadcasts with any other action are ignored.
 */
package com.heytap.sauaar.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.sauaar.util.SauLog;
import com.heytap.sauaar.util.UpdateConstants;

final class UpdateReceiver extends BroadcastReceiver {
    final TipPopup service;

    UpdateReceiver(TipPopup service) {
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action simply fails the check.
        if (UpdateConstants.UNBIND_SERVICE_ACTION.equals(intent.getAction())) {
            SauLog.log("SauUpdateAgent", "will unbind service");
            // The unbind work is queued on the handler rather than done inside onReceive.
            service.handler.sendEmptyMessage(1002);
        }
    }
}
