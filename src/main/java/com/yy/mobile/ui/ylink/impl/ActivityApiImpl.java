/*
 * Activity-side bridge API. Termination is forwarded to the core manager, and both login-dialog
 * calls open the same login dialog.
 */
package com.yy.mobile.ui.ylink.impl;

import android.app.Activity;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;

public class ActivityApiImpl extends BaseActivityApi {

    private final static String TAG = "BaseActivityApiImpl";
    @Override
    public void onTerminate() {
        CoreManager.onTerminate();
    }

    @Override
    public void showLoginDialogWithText(Activity mActivity, String msg) {
        // The message is not shown; this opens the plain login dialog.
        showLoginDialog(mActivity);
    }

    @Override
    public void showLoginDialog(Activity activity) {
        LoginUtil.showLoginDialog(activity);
    }
}
