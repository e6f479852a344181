package com.ixtavio.acs.base.ad.api;

import com.ixtavio.acs.base.ad.api.params.SDKVersionParams;

/**
 * SDK-wide state set at init and by the ad-list responses: version, init time, whether the app is
 * in the background, and the pull interval of the ad list in seconds.
 */
public class SDKTools {

    private static volatile SDKVersionParams sSDKVersionParams;
    private static volatile long sInitTime;
    private static volatile boolean sIsProcessBackground;
    private static volatile long sAdListInterval;

    public static SDKVersionParams getSDKVersionParams() {
        return sSDKVersionParams;
    }

    public static void setSDKVersionParams(SDKVersionParams params) {
        sSDKVersionParams = params;
    }

    public static long getInitTime() {
        return sInitTime;
    }

    public static void setInitTime(long initTime) {
        sInitTime = initTime;
    }

    public static boolean getIsProcessBackground() {
        return sIsProcessBackground;
    }

    public static void setIsProcessBackground(boolean isProcessBackground) {
        sIsProcessBackground = isProcessBackground;
    }

    public static long getAdListInterval() {
        return sAdListInterval;
    }

    public static void setAdListInterval(long interval) {
        sAdListInterval = interval;
    }
}
