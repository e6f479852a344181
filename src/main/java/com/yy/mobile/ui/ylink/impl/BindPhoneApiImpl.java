/*
 * Opens the bind-phone page, either from a given activity or from whichever activity the global
 * manager reports as current.
 */
package com.yy.mobile.ui.ylink.impl;

import android.app.Activity;

import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.BindPhoneApi;

public class BindPhoneApiImpl extends BindPhoneApi {

    public static final String TAG = "BindPhoneApiImpl";

    @Override
    public void onNavToBindPhone(Activity act) {
        MLog.info(TAG, "打开绑定手机页");
        NavigationHelper.toBindPhoneNumberWithoutBack(act);
    }


    @Override
    public void onNavToBindPhone() {
        Activity currentActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
        MLog.info(TAG, "当前Activity为" + currentActivity);
        // When there is no current activity, the call is only logged and nothing opens.
        if (null != currentActivity) {
            onNavToBindPhone(currentActivity);
        }
    }
}
