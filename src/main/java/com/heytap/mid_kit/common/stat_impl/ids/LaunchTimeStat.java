/*
 * Records app launch-phase timings as ModelStat events, each tagged with the current launch id and
 * the elapsed time passed in by the caller. All state is static and shared by every caller.
 * resetStatedMark begins a new launch: it clears the visible flag, stores the start time and draws
 * a fresh id. The application, splash, main-activity and visible stats fire only until
 * statMainActivityVisible has reported, because that call sets the flag. The init-timeout stat
 * ignores the flag, and nothing fires when statEnabled is false.
 */
package com.heytap.mid_kit.common.stat_impl.ids;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.util.UUID;

public class LaunchTimeStat {
    public final static int defaultLimit = 50;
    /**
     * Start time of the current launch, written only by resetStatedMark.
     */
    public static long launchStartTime = 0;
    /**
     * Once true, the four phase stats are suppressed until resetStatedMark clears it, so each
     * launch id gets at most one visible event.
     */
    private static boolean visibleReported = false;
    private static final String launchIdKey = "launch_id";
    /**
     * Generated at class load, so events fired before the first resetStatedMark still share one
     * id.
     */
    private static String launchId = generateId();
    /**
     * Fixed at class initialisation: false in debug builds, which turns off every stat in this
     * class.
     */
    private static boolean statEnabled = !CommonBuildConfig.DEBUG;
    private static final String spendTimeKey = "spend_time";

    /**
     * Call at the start of each launch so the following phase events share a new id and can be
     * reported again.
     */
    public static void resetStatedMark(long startTime){
        visibleReported = false;
        launchStartTime = startTime;
        launchId = generateId();
    }


    /**
     * Returns a random type-4 UUID in its 36-character string form.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static void statApplicationSpendTime(Context context, long spendTime){
        if(statEnabled && !visibleReported) {
            ModelStat.newStat(context).category(StatIds.CategoryIds.generalCategoryId)
                    .statId(StatIds.LaunchStatIds.appStartStatId)
                    .with(launchIdKey, launchId)
                    .with(spendTimeKey, spendTime)
                    .fire();
        }
    }

    public static void statSplashActivitySpendTime(Context context, long spendTime){
        if(statEnabled && !visibleReported) {
            ModelStat.newStat(context).category(StatIds.CategoryIds.generalCategoryId)
                    .statId(StatIds.LaunchStatIds.splashStatId)
                    .with(launchIdKey, launchId)
                    .with(spendTimeKey, spendTime)
                    .fire();
        }
    }

    public static void statEnterMainActivity(Context context, long spendTime){
        if(statEnabled && !visibleReported) {
            ModelStat.newStat(context).category(StatIds.CategoryIds.generalCategoryId)
                    .statId(StatIds.LaunchStatIds.mainActivityStatId)
                    .with(launchIdKey, launchId)
                    .with(spendTimeKey, spendTime)
                    .fire();
        }
    }

    /**
     * The flag is set before firing, so a second call with the same launch id is dropped even if
     * this one fails.
     */
    public static void statMainActivityVisible(Context context, long spendTime){
        if(statEnabled && !visibleReported) {
            visibleReported = true;
            ModelStat.newStat(context).category(StatIds.CategoryIds.generalCategoryId)
                    .statId(StatIds.LaunchStatIds.mainVisibleStatId)
                    .with(launchIdKey, launchId)
                    .with(spendTimeKey, spendTime)
                    .fire();
        }
    }
    /**
     * Not gated by visibleReported, so it can fire any number of times per launch, adding the
     * process, method and async flag to the common fields.
     */
    public static void statInitTimeOut(Context context, long spendTime,
                                       String processName, String methodName, boolean isAsync){
        if(statEnabled) {
            ModelStat.newStat(context).category(StatIds.CategoryIds.generalCategoryId)
                    .statId(StatIds.LaunchStatIds.initTimeoutStatId)
                    .with(launchIdKey, launchId)
                    .with(spendTimeKey, spendTime)
                    .with("process", processName)
                    .with("method",methodName)
                    .with("async",isAsync)
                    .fire();
        }
    }
}
