/*
 * Declares callbacks that an implementation receives when an Activity starts and when it stops,
 * built on the shared BaseApi type.
 */
package com.yy.mobile.liveapi;

import android.app.Activity;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class ActivityHookApi extends BaseApi {

    public abstract void onActivityStart(Activity activity);

    public abstract void onActivityStop(Activity activity);
}
