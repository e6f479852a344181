/*
 * Wraps an update agent built with a dialog theme when the object is created. checkUpdate starts
 * an update check only when the agent reports that updates are supported.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;

import com.heytap.browser.video.common.R;
import com.heytap.sauaar.client.SauUpdateAgent;

public class UpdateChecker {
    private SauUpdateAgent updateDialog;
    public UpdateChecker(Context context) {
        updateDialog = new SauUpdateAgent.Builder(context, R.style.Theme_ColorSupport_Dialog_Alert).build();
    }

    public void checkUpdate() {
        if (updateDialog.isUpdateSupported()) {
            updateDialog.startUpdateCheck();
        }
    }
}
