/*
 * Starts the statistics library with the application context and sets its debug mode from the
 * build's DEBUG flag. It then forwards the extra-data callback and the resume and pause lifecycle
 * calls to ModelStat.
 */
package com.heytap.yoli.statistic_api.stat;

import android.content.Context;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class StatManager {
    
    public static void init(Context appContext) {
        
        NearMeStatistics.initStatisticsLegacy(appContext);
        boolean debug = CommonBuildConfig.DEBUG;
        NearMeStatistics.setDebugMode(debug);
    }
    
    public static void setExtraProvider(ModelStat.ExtraDataCallback extraProvider) {
        ModelStat.setExtraDataCallback(extraProvider);
    }
    
    public static void onResume(Context context) {
        ModelStat.onResume(context);
    }
    
    public static void onPause(Context context) {
        ModelStat.onPause(context);
    }
    
    private static boolean initialized = false;
}
