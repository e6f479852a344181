/*
 * Toast variant that keeps all of CustomToast's setup and behavior but inflates the
 * app-install-success layout instead.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;

import com.heytap.browser.video.common.R;

public class AppInstallSuccessToast extends CustomToast {

    public AppInstallSuccessToast(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.app_install_success_toast;
    }

}
