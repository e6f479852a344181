/*
 * Stand-in for the vendor's open-ID SDK (com.heytap.openid.sdk), which no registry serves. The
 * identifiers come from a system service of the vendor's phones; this stand-in finds no such
 * service, so it reports itself unsupported and hands out no identifiers.
 */
package com.heytap.openid.sdk;

import android.content.Context;

public class HeytapIDSDK {
    public static void init(Context context) {
    }

    public static void setOpenId(String id) {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getGUID(Context context) {
        return "";
    }

    public static String getOUID(Context context) {
        return "";
    }

    public static String getDUID(Context context) {
        return "";
    }

    public static String getAUID(Context context) {
        return "";
    }
}
