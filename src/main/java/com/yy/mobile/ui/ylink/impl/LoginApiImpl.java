/*
 * Login bridge. Login state comes from the login utility, and login navigation goes through the
 * navigation helper.
 */
package com.yy.mobile.ui.ylink.impl;

import android.content.Context;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;

public class LoginApiImpl extends LoginApi {

    @Override
    public void dokickoff(Context context, byte[] jdata, int ntcid, long kickedUid, boolean isGroupKick, boolean isLiveRoom, String macAddr) {
    }

    @Override
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void goToLogin(Context context) {
        // Prefers the core API manager's current activity and falls back to the given context only
        // when that is null; the two trailing flags are fixed at true and false.
        NavigationHelper.toLogin(CoreApiManager.getInstance().getActivity() != null ? CoreApiManager.getInstance().getActivity() : context, true, false);
    }
}
