/*
 * Sends launch-timing statistics events, each tagged with a per-launch UUID so the events of one
 * launch can be grouped together. The phase and end reports stop firing once reportLaunchEnd has
 * run, until resetLaunch starts a new launch with a fresh id. The async-call report ignores that
 * flag. Reporting is off in debug builds.
 */
package com.heytap.mid_kit.common.stat_impl.launch;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.util.UUID;

public class LaunchStat {

    public static final int THRESHOLD = 50;

    // 是否启用
    private static boolean enabled = !CommonBuildConfig.DEBUG;

    // launch流程是否統計完成
    private static boolean finished = false;

    private static final String LAUNCH_ID_KEY = "launch_id";
    private static final String SPEND_TIME_KEY = "spend_time";

    public static long launchTime;
    /**
     * Filled when the class loads, so reports made before any resetLaunch still carry an id.
     */
    private static String launchId = generateLaunchId();

    /**
     * Call at the start of a launch: it re-arms the phase and end reports and replaces the id so
     * this launch's events don't share the previous one's.
     */
    public static void resetLaunch(long launchTime) {
        finished = false;
        LaunchStat.launchTime = launchTime;
        launchId = generateLaunchId();
    }

    public static String generateLaunchId() {
        return UUID.randomUUID().toString();
    }

    public static void reportLaunchPhase1(Context context, long time) {
        if (!enabled || finished) {
            return;
        }
        ModelStat.create(context)
                .setCategory(StatIds.PageIds.LAUNCH)
                .setStatId(StatIds.LaunchEventIds.PHASE_1)
                .putParam(LAUNCH_ID_KEY, launchId)
                .putLong(SPEND_TIME_KEY, time)
                .fire();
    }

    public static void reportLaunchPhase2(Context context, long time) {
        if (!enabled || finished) {
            return;
        }
        ModelStat.create(context)
                .setCategory(StatIds.PageIds.LAUNCH)
                .setStatId(StatIds.LaunchEventIds.PHASE_2)
                .putParam(LAUNCH_ID_KEY, launchId)
                .putLong(SPEND_TIME_KEY, time)
                .fire();
    }

    public static void reportLaunchPhase3(Context context, long time) {
        if (!enabled || finished) {
            return;
        }
        ModelStat.create(context)
                .setCategory(StatIds.PageIds.LAUNCH)
                .setStatId(StatIds.LaunchEventIds.PHASE_3)
                .putParam(LAUNCH_ID_KEY, launchId)
                .putLong(SPEND_TIME_KEY, time)
                .fire();
    }

    public static void reportLaunchEnd(Context context, long time) {
        if (!enabled || finished) {
            return;
        }
        // Set before firing, so a repeated end report or a late phase report for this launch is
        // dropped.
        finished = true;
        ModelStat.create(context)
                .setCategory(StatIds.PageIds.LAUNCH)
                .setStatId(StatIds.LaunchEventIds.LAUNCH_END)
                .putParam(LAUNCH_ID_KEY, launchId)
                .putLong(SPEND_TIME_KEY, time)
                .fire();
    }

    public static void reportAsyncCall(Context context, long time, String process, String method, boolean sync) {
        // Only the enabled switch is checked, so async-call events are still sent after the launch
        // has finished.
        if (!enabled) {
            return;
        }
        ModelStat.create(context)
                .setCategory(StatIds.PageIds.LAUNCH)
                .setStatId(StatIds.LaunchEventIds.ASYNC_CALL)
                .putParam(LAUNCH_ID_KEY, launchId)
                .putLong(SPEND_TIME_KEY, time)
                .putParam("process", process)
                .putParam("method", method)
                .putBool("async", sync)
                .fire();
    }
}
