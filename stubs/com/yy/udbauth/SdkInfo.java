// Stand-in for the udbauth login SDK's SdkInfo (not served by any registry): the application
// context, appid and appkey that AuthSDK.init records for the SDK's other classes.
package com.yy.udbauth;

import android.content.Context;

public class SdkInfo {
    /** The SDK version that AuthSDK.init reports as "sdkver". */
    private static final String VERSION = "2.0.2";

    private static volatile Context context;
    private static volatile String appId;
    private static volatile String appKey;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getVersion() {
        return VERSION;
    }
}
