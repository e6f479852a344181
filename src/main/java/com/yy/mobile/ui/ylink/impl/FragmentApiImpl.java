/*
 * Fragment-side bridge API that provides login dialogs, a strict network check and a validity test
 * for an activity.
 */
package com.yy.mobile.ui.ylink.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

public class FragmentApiImpl extends BaseFragmentApi {

    private final static String TAG = "BaseFragmentApiImpl";


    @Override
    public void showLoginDialogWithText(Activity mActivity, String msg) {
        // The message is not shown; the plain login dialog opens.
        showLoginDialog(mActivity);
    }

    @Override
    public void showLoginDialog(Activity activity) {
        LoginUtil.showLoginDialog(activity);
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils2.isNetworkStrictlyAvailable(context);
    }

    @Override
    @TargetApi(17)
    public boolean checkActivityValid(Activity activity) {
        // The checks run in order: null, then finishing, then destroyed. Any one of them failing
        // makes the activity invalid.
        if(null == activity) {
            return false;
        }
        if(activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices only the finishing check
        // applies.
        if(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return false;
        }
        return true;
    }

}
