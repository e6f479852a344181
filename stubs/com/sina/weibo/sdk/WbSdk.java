// Stand-in for the Weibo SDK v4 (com.sina.weibo.sdk): keeps the app's AuthInfo and tells whether
// the Weibo app is installed. No Weibo service is reached.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static synchronized void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
