/*
 * Abstract BaseApi contract for switching a given Activity to landscape or portrait; subclasses
 * perform the change.
 */
package com.yy.mobile.liveapi;

import android.app.Activity;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class ScreenOrientationApi extends BaseApi {
    public abstract void setScreenLandscape(Activity activity);

    public abstract void setScreenPortrait(Activity activity);
}
