package com.heytap.longvideo.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.longvideo.common.base.BaseApplication;

public class StringUtils {
    /** The short video app that hosts long video. */
    private static final String SHORT_APP_HOST = "com.heytap.yoli";
    private static final String DOT = " · ";

    private StringUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static boolean isShortAppHost(String pkg) {
        return SHORT_APP_HOST.equals(pkg);
    }

    /** Whether long video runs inside the short video app. */
    public static boolean isInHostApp() {
        return isShortAppHost(getContext().getPackageName());
    }

    /** Joins the non-empty parts with a middle dot: ("电影", "", "2019") gives "电影 · 2019". */
    public static String fillDot(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(DOT);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
