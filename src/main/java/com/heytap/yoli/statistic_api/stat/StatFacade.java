/*
 * Thin entry point for the host app: initializes StatisticsSdk with debug mode following the build
 * flag, and forwards the extra-data callback and lifecycle calls to ModelStat's static session
 * state.
 */
package com.heytap.yoli.statistic_api.stat;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class StatFacade {

    private static boolean sInitialized = false;

    public static void initStat(Context context) {
        StatisticsSdk.initStatistics(context);
        StatisticsSdk.onDebug(CommonBuildConfig.DEBUG);
    }

    public static void onSetCallback(ModelStat.ExtraDataCallback callback) {
        ModelStat.setExtraDataCallback(callback);
    }

    /**
     * Call on foreground and background transitions so ModelStat can renew the session after a
     * long pause.
     */
    public static void onResume(Context context) {
        ModelStat.onResume(context);
    }

    public static void onPause(Context context) {
        ModelStat.onPause(context);
    }

}
