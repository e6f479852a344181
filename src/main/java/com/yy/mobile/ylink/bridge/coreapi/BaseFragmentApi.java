/*
 * Declares abstract fragment helpers: checking that an Activity is still usable, checking network
 * availability, and showing a login dialog with or without text.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

public abstract class BaseFragmentApi extends BaseApi {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public abstract boolean checkActivityValid(Activity activity);

    public abstract boolean isNetworkAvailable(Context context);

    public abstract void showLoginDialog(Activity activity);

    public abstract void showLoginDialogWithText(Activity activity, String text);

}
