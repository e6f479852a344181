/*
 * Wraps calls into a_2. Every method except getRouterToken returns its default ("" or false) on a
 * null Context or a blank argument, and catches any Exception, printing it instead of throwing.
 * launchInstant builds its request step by step, adding the callback and URL only when present,
 * and finally hands it the Context.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import com.nearme.instant.router.a_2;

public final class InstantUtils {

    private static final String TAG = "InstantUtils";

    public static String getRouterToken() {
        return a_2.WG();
    }

    public static String getInstantVersion(Context context) {
        String instantVersion = "";
        if (context != null) {
            try {
                instantVersion = a_2.getVersion(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instantVersion;
    }

    public static void launchInstant(Context context, String channelId, String entranceKey, String jsonUrl, com.nearme.instant.router.d.a_2 responseCallback, String pagePackageName, String params) {
        try {
            // Missing inputs make it return silently, so the caller gets no sign that nothing was
            // launched.
            if (context == null || AdUtils.isBlank(channelId) || AdUtils.isBlank(entranceKey) || AdUtils.isBlank(jsonUrl)) {
                return;
            }
            a_2.a_3 launchRequest = a_2.bQ(channelId, entranceKey);
            launchRequest.tZ(jsonUrl);
            if (responseCallback != null) {
                launchRequest.a(responseCallback);
            }

            // The URL is built from pagePackageName and params and is added to the request only
            // when it is non-blank.
            String url = a_2.aBy()
                    .uf(pagePackageName)
                    .ug(params)
                    .KZ();
            if(!AdUtils.isBlank(url)) {
                launchRequest.ua(url);
            }
            // Called last so that every optional part is already on the request.
            launchRequest.aBA().kr(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInstantAvailable(Context context, String uri) {
        boolean isAvailable = false;
        if (context != null) {
            try {
                if (!AdUtils.isBlank(uri)) {
                    isAvailable = a_2.ca(context, uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

    public static boolean isUrlSupported(String uri) {
        boolean isSupported = false;
        try {
            if (!AdUtils.isBlank(uri)) {
                isSupported = a_2.tY(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupported;
    }

    public static boolean isInstantSupported(Context context) {
        boolean isSupported = false;
        if (context != null) {
            try {
                isSupported = a_2.kq(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSupported;
    }

    public static boolean isInstantInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (context != null) {
            try {
                if (!AdUtils.isBlank(packageName)) {
                    isInstalled = a_2.cb(context, packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isInstalled;
    }
}
