/*
 * Chooses the web page URLs for the main and detail screens, picking dev or release hosts and
 * remembering the choice in static fields. Each getter reads the app version name on every call. A
 * version name containing "dev" returns the dev URL without caching, so the check repeats on each
 * call. Otherwise the release-environment flag decides once, and later calls return the cached
 * string.
 */
package com.heytap.yoli.pocket.url;

import android.text.TextUtils;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.yoli.App;
import com.heytap.yoli.app_instance.AppContextHolder;

public class PocketUrls {
    private static final String DEV_MAIN_URL = "https://dev.content.example/xuezhang/";
    private static final String DEV_DETAIL_URL = "https://dev.content.example/xuezhang/#/xuezhangdetail";
    private static final String RELEASE_MAIN_URL = "https://static.content.example/static/index.html";
    private static final String RELEASE_DETAIL_URL = "https://static.content.example/static/index.html#/xuezhangdetail";
    /**
     * Empty until the first non-dev lookup; once set, it is returned without rechecking the
     * version or environment.
     */
    private static String cachedMainUrl;
    private static String cachedDetailUrl;

    public static String getMainUrl() {
        String versionName = AppInfoUtils.getVersionName(AppContextHolder.getInstance().getAppContext());
        if (TextUtils.isEmpty(cachedMainUrl)) {
            // dev builds always get the dev URL, which is not cached
            if (versionName.contains("dev")) {
                return DEV_MAIN_URL;
            }
            // With a version name lacking "dev" and isReleaseEnv true, RELEASE_MAIN_URL is cached,
            // so a later environment change is not seen.
            cachedMainUrl = App.isReleaseEnv() ? RELEASE_MAIN_URL : DEV_MAIN_URL;
        }

        return cachedMainUrl;
    }

    public static String getDetailUrl() {
        String versionName = AppInfoUtils.getVersionName(AppContextHolder.getInstance().getAppContext());
        if (TextUtils.isEmpty(cachedDetailUrl)) {
            // dev builds always get the dev URL, which is not cached
            if (versionName.contains("dev")) {
                return DEV_DETAIL_URL;
            }
            // Same steps as getMainUrl but with its own cache, so the two fields fill
            // independently on first use.
            cachedDetailUrl = App.isReleaseEnv() ? RELEASE_DETAIL_URL : DEV_DETAIL_URL;
        }

        return cachedDetailUrl;
    }
}
