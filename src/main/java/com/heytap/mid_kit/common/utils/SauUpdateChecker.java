/*
 * Creates an update agent once per instance, styled with a dialog theme and a content text color,
 * and checkUpdate reuses that same agent.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;

import com.heytap.browser.video.common.R;
import com.heytap.sauaar.client.SauUpdateAgent;

public class SauUpdateChecker {
    /**
     * Built in the constructor and never replaced.
     */
    private SauUpdateAgent updateDialog;

    public SauUpdateChecker(Context context) {
        updateDialog = new SauUpdateAgent.Builder(context, R.style.NXTheme_ColorSupport_Dialog_Alert)
                .setTextColorId(R.color.nx_color_alert_dialog_content_text_color)
                .build();
    }

    public void checkUpdate() {
        // The update check runs only when isUpdateSupported reports true.
        if (updateDialog.isUpdateSupported()) {
            updateDialog.startUpdateCheck();
        }
    }
}
