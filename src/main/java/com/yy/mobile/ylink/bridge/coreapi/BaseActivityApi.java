/*
 * Declares abstract hooks for activity-level work: termination handling and showing a login
 * dialog, optionally with text.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public abstract class BaseActivityApi extends BaseApi {

    public abstract void onTerminate();

    public abstract void showLoginDialog(Activity activity);

    public abstract void showLoginDialogWithText(Activity activity, String text);
}
