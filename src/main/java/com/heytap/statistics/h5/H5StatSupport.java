/*
 * Lets web pages report events by registering an H5StatInterface on a WebView under the JavaScript
 * name "NearMeStatistics".
 */
package com.heytap.statistics.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.Logger2;

/**
 * H5 statistics support class
 */
@StatKeep
public class H5StatSupport {
    private static final String TAG = "H5StatSupportUtil";

    /**
     * Register H5NearMeStatistics
     *
     * @param context Context
     * @param webView The WebView
     */
    @SuppressLint("AddJavascriptInterface")
    public static void attach(Context context, WebView webView) {
        // A null context or WebView is only logged, so attach returns without registering anything
        // instead of throwing.
        if (context == null || webView == null) {
            Logger2.d(TAG, "context = %s, webView = %s", context, webView);
            return;
        }

        webView.addJavascriptInterface(new H5StatInterface(context), "NearMeStatistics");
    }
}
