/*
 * Thin entry point for app code. initStat turns the statistics switch on, initializes the SDK and
 * passes the debug flag to it. The other methods forward callback registration and
 * foreground/background events to ModelStat.
 */
package com.heytap.live.statistic_api.stat;

import android.content.Context;

import com.heytap.live.app_instance.debug.DebugConfig;

/**
 * android的常规统计入口
 */
public class StatFacade {
  private static boolean initialized;

  public static void initStat(Context context) {
    com.heytap.statistics.StatisticsSdk.setSwitchOn(context, true);
    com.heytap.statistics.StatisticsSdk.initStatistics(context);
    com.heytap.statistics.StatisticsSdk.onDebug(DebugConfig.INSTANCE.getMIsDebug());
  }

  public static void onSetCallback(ModelStat.ExtraDataCallback callback) {
    ModelStat.setExtraDataCallback(callback);
  }

  public static void onResume(Context context) {
    ModelStat.onResume(context);
  }

  public static void onPause(Context context) {
    ModelStat.onPause(context);
  }
}
