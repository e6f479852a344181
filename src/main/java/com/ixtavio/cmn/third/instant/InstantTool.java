/*
 * Wraps calls into the `Instant` router library and `UpgradeManager` behind static helpers that
 * check their inputs before calling. Every method except `getSdkVersion` catches Exception, logs
 * it under TAG and falls back to an empty string, false, or no action. The two launch methods
 * share one sequence. They build a request from the package, source and URL and attach an optional
 * callback. Then they build a "from" value from scene and trace id and send the request with the
 * given context. No state is kept between calls.
 */
package com.ixtavio.cmn.third.instant;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.instant.upgrade.UpgradeManager;
import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

public final class InstantTool {
    private static final String TAG = "InstantTool";

    /**
     * Forwards the ids only when at least one is non-empty. TextUtils.isEmpty treats null and ""
     * alike, so (null, "") makes no call, while ("", "x") forwards both. The application context
     * is passed on rather than the caller's.
     */
    public static void setDeviceId(Context context, String str, String str2) {
        try {
            if (context == null) {
                return;
            }
            if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2)) {
                UpgradeManager.getInstance(context.getApplicationContext()).setDeviceId(str, str2);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    /**
     * Unlike the other helpers, this has no try block, so anything the library throws reaches the
     * caller.
     */
    public static String getSdkVersion() {
        return Instant.getSDKVersion();
    }

    public static String getVersion(Context context) {
        try {
            // A null context yields "" without touching the library. That is the same value
            // returned when the call throws, so callers cannot tell the two cases apart.
            return context != null ? Instant.getVersion(context) : "";
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
            return "";
        }
    }

    /**
     * Does nothing unless context is non-null and pkg, source and str3 are all non-empty. str3
     * becomes the request URL and is then reused to hold the built "from" value, which is attached
     * only when non-empty.
     */
    public static void startOaps(Context context, String pkg, String source, String str3, Callback callback, String scene, String traceId) {
        try {
            if (context != null && !StringUtils.isNullOrEmpty(pkg)) {
                if (!StringUtils.isNullOrEmpty(source)) {
                    if (!StringUtils.isNullOrEmpty(str3)) {
                        Instant.Builder createBuilder = Instant.createBuilder(pkg, source);
                        createBuilder.setRequestUrl(str3);
                        if (callback != null) {
                            createBuilder.setCallback(callback);
                        }
                        str3 = Instant.createFromBuilder().setScene(scene).setTraceId(traceId).build();
                        if (!StringUtils.isNullOrEmpty(str3)) {
                            createBuilder.setFrom(str3);
                        }
                        createBuilder.build().request(context);
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    /**
     * Same checks and sequence as startOaps, with one extra step: signAsPlatform is called on the
     * builder before the "from" value is set and the request is sent.
     */
    public static void startOapsByPlatform(Context context, String pkg, String source, String str3, Callback callback, String scene, String traceId) {
        try {
            if (context != null && !StringUtils.isNullOrEmpty(pkg)) {
                if (!StringUtils.isNullOrEmpty(source)) {
                    if (!StringUtils.isNullOrEmpty(str3)) {
                        Instant.Builder createBuilder = Instant.createBuilder(pkg, source);
                        createBuilder.setRequestUrl(str3);
                        if (callback != null) {
                            createBuilder.setCallback(callback);
                        }
                        createBuilder.signAsPlatform();
                        str3 = Instant.createFromBuilder().setScene(scene).setTraceId(traceId).build();
                        if (!StringUtils.isNullOrEmpty(str3)) {
                            createBuilder.setFrom(str3);
                        }
                        createBuilder.build().request(context);
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
    }

    public static boolean isInstantPlatformInstalled(Context context) {
        boolean installed = false;
        try {
            if (context != null) {
                installed = Instant.isInstantPlatformInstalled(context);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return installed;
    }

    public static boolean isInstantOapsUri(String uri) {
        boolean isOapsUri = false;
        try {
            if (!StringUtils.isNullOrEmpty(uri)) {
                isOapsUri = Instant.isInstantOapsUri(uri);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return isOapsUri;
    }

    /**
     * Returns false without calling the library when context is null or str is empty, and also
     * returns false when the library throws.
     */
    public static boolean isFitPltVersion(Context context, String str) {
        boolean fits = false;
        try {
            if (context != null && !StringUtils.isNullOrEmpty(str)) {
                fits = Instant.isFitPltVersion(context, str);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return fits;
    }

    /**
     * Same guards and fallback as isFitPltVersion, delegating to the strict check instead.
     */
    public static boolean isFitPltVersionStrict(Context context, String str) {
        boolean fits = false;
        try {
            if (context != null && !StringUtils.isNullOrEmpty(str)) {
                fits = Instant.isFitPltVersionStrict(context, str);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return fits;
    }
}
