/*
 * Opens a URL in whatever app takes a browsable view intent, started as a new task. A null context
 * or an empty URL does nothing, and when no app can handle it the failure is only logged.
 */
package com.heytap.yoli.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;

/**
 * Opens a page, asked for by a web page's script, in the system browser.
 */
public class BrowserUtils {
    private static final String TAG = "BrowserUtils";

    public static void openSystemBrowserByJs(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // NEW_TASK is what lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonLog.e(TAG, "openSystemBrowserByJs no browser for " + url);
        }
    }
}
