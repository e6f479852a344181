/*
 * Callback that receives the activity, the request URI as a string, and an arbitrary data object.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

public interface RestCallback {
    void onCallback(Activity activity, String uri, Object data);
}
