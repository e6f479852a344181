/*
 * Builds cache paths under <cacheDir>/ybug, with one subdirectory per ITEM_TYPE. initYBugPath must
 * run before any getter, otherwise getYbugPath throws a RuntimeException.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;

public class KCache {

    private static String ybugPath;

    public static void initYBugPath(Context context) {
        // Overwrites any earlier path; the directory itself is not created here.
        ybugPath = String.format("%s/%s", context.getCacheDir().getAbsolutePath(), "ybug");
    }

    public enum ITEM_TYPE {
        IMG("img"),
        API("api"),
        CAPTURE("capture"),
        ISSUE("issue");

        private String itemName;

        ITEM_TYPE(String itemName) {
            this.itemName = itemName;
        }

        public String getItemPath() {
            // For example, a cache dir of X/cache gives X/cache/ybug/issue for ISSUE.
            return String.format("%s/%s", getYbugPath(), itemName);
        }
    }

    public static String getIssuePath() {
        return ITEM_TYPE.ISSUE.getItemPath();
    }

    public static String getCapturePath() {
        return ITEM_TYPE.CAPTURE.getItemPath();
    }

    public static String getYbugPath() {
        if (ybugPath == null) {
            throw new RuntimeException("KCache should PlatformConfiguration init before usage:");
        }
        return ybugPath;
    }
}
