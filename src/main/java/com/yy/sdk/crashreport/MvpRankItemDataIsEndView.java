package com.yy.sdk.crashreport;

import android.util.Log;

/**
 * The crash report's log: ANRDetector and ANRReporter write through it, to the system log as
 * CatonChecker and StackSampler do.
 */
public final class MvpRankItemDataIsEndView {

    private MvpRankItemDataIsEndView() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
