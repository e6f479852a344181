/*
 * Declares abstract entry points to phone binding, with or without an Activity.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public abstract class BindPhoneApi extends BaseApi{

    public abstract void onNavToBindPhone(Activity activity);

    public abstract void onNavToBindPhone();
}
