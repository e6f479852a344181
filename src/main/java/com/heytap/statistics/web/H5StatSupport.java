/*
 * Lets page JavaScript in a WebView send statistics events by attaching an H5StatJsBridge under
 * the name NearMeStatistics.
 */
package com.heytap.statistics.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.Logger2;

@StatKeep
public class H5StatSupport {

    private static final String TAG = "H5StatSupportUtil";

    @SuppressLint("AddJavascriptInterface")
    public static void addStatSupport(Context context, WebView webView) {
        // A null context or WebView is only logged, and no bridge is added.
        if (context == null || webView == null) {
            Logger2.d(TAG, "context = %s, webView = %s", context, webView);
            return;
        }
        H5StatJsBridge statImpl = new H5StatJsBridge(context);
        // Page scripts then call NearMeStatistics.onCommon with the bridge's argument lists.
        webView.addJavascriptInterface(statImpl, "NearMeStatistics");
    }

}
