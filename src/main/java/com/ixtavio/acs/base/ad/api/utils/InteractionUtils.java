package com.ixtavio.acs.base.ad.api.utils;

import android.content.Context;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.interaction.AppLauncher;
import com.ixtavio.cmn.biz.webview.AdActivity;

public class InteractionUtils {
    private static final String TAG = "InteractionUtils";

    public static final void executeAppDownload(Context context, String str, String str2, String str3, String str4) {
        AppLauncher.executeAppDownload(context, str, str2, str3, str4);
    }

    public static final boolean executeAppHome(Context context, String str) {
        return AppLauncher.executeAppHome(context, str);
    }

    public static final boolean executeBrowserWeb(Context context, String str) {
        return AppLauncher.executeBrowserWeb(context, str);
    }

    public static final boolean executeDeepLink(Context context, String str) {
        return AppLauncher.executeDeepLink(context, str);
    }

    public static final void executeInstant(Context context, String str, String str2, String str3, String str4, AppLauncher.LaunchCallback launchCallback) {
        AppLauncher.executeInstant(context, str, str2, str3, str4, launchCallback);
    }

    public static final void executeWebView(Context context, String str) {
        AdActivity.start(context, true, "", str, null);
        CmnLogger.d(TAG, "adActivity start");
    }
}
