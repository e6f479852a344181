/*
 * A single callback that receives an activity, a url string and a custom payload.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

public interface RestFallback {
    void onUnsupported(Activity context, String url, Object custom);
}
