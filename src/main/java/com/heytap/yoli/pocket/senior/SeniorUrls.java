/*
 * Resolves the base and detail web page URLs for the senior pages, giving the staging pair to dev
 * versions or non-release environments and the release pair otherwise. Each getter has its own
 * cache field and resolves independently.
 */
package com.heytap.yoli.pocket.senior;

import android.text.TextUtils;

import com.heytap.browser.tools.util.AppUtils;
import com.heytap.yoli.App;
import com.heytap.yoli.app_instance.AppContextHolder;

public class SeniorUrls {
    private static final String releaseBaseUrl = "https://release.example/static/index.html";
    private static final String releaseDetailUrl = "https://release.example/static/index.html#/xuezhangdetail";
    private static final String devBaseUrl = "https://staging.example/xuezhang/";
    private static final String devDetailUrl = "https://staging.example/xuezhang/#/xuezhangdetail";

    /**
     * Empty until the first lookup for a non-dev version, after which the version check no longer
     * affects the result.
     */
    private static String cachedBaseUrl;
    private static String cachedDetailUrl;

    public static String getBaseUrl() {
        String versionName = AppUtils.getVersionName(AppContextHolder.getInstance().getAppContext());
        if (TextUtils.isEmpty(cachedBaseUrl)) {
            // A dev version returns the staging URL without filling the cache, so this check runs
            // again on every call.
            if (versionName.contains("dev")) {
                return devBaseUrl;
            }
            // Once stored, later changes to the release flag are not picked up.
            cachedBaseUrl = App.isReleaseEnv() ? releaseBaseUrl : devBaseUrl;
        }
        return cachedBaseUrl;
    }

    public static String getDetailUrl() {
        String versionName = AppUtils.getVersionName(AppContextHolder.getInstance().getAppContext());
        if (TextUtils.isEmpty(cachedDetailUrl)) {
            if (versionName.contains("dev")) {
                return devDetailUrl;
            }
            cachedDetailUrl = App.isReleaseEnv() ? releaseDetailUrl : devDetailUrl;
        }
        return cachedDetailUrl;
    }
}
