/*
 * Gives static entry points for ad click actions: app download, opening an app's home screen,
 * browser, deep link and instant launch, each forwarded unchanged to AppLauncher. The boolean
 * methods return AppLauncher's result as is. The only method with its own logic opens a URL inside
 * AdActivity.
 */
package com.ixtavio.acs.base.ad.api.utils;

import android.content.Context;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.interaction.AppLauncher;
import com.ixtavio.cmn.biz.webview.AdActivity;

public class InteractionUtils {
    private static final String TAG = "InteractionUtils";

    public static final void executeAppDownload(Context context, String targetPkg, String appName, String analytics, String extra) {
        AppLauncher.executeAppDownload(context, targetPkg, appName, analytics, extra);
    }

    public static final boolean executeAppHome(Context context, String pkgName) {
        return AppLauncher.executeAppHome(context, pkgName);
    }

    public static final boolean executeBrowserWeb(Context context, String webUrl) {
        return AppLauncher.executeBrowserWeb(context, webUrl);
    }

    public static final boolean executeDeepLink(Context context, String launchUrl) {
        return AppLauncher.executeDeepLink(context, launchUrl);
    }

    public static final void executeInstant(Context context, String pkg, String source, String router, String analytics, AppLauncher.LaunchCallback launchCallback) {
        AppLauncher.executeInstant(context, pkg, source, router, analytics, launchCallback);
    }

    public static final void executeWebView(Context context, String webUrl) {
        // Passes true, an empty string and null as the fixed extra arguments. Only the URL varies
        // between calls. The log line records that start was called; it does not confirm that the
        // activity opened.
        AdActivity.start(context, true, "", webUrl, null);
        CmnLogger.d(TAG, "adActivity start");
    }
}
