/*
 * Reports an app-launch statistic event at most once per process in the normal case, tagging
 * whether the launch came from a push. markFromPush sets a flag that reportLaunch's background
 * task reads when it builds the event, so it only counts if called before that task runs.
 */
package com.heytap.yoli.net;

import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class LaunchStatistics {

    public static final int UNKNOWN = -1;
    private static final String CATEGORY = "10006";

    private static boolean fromPush = false;
    private static boolean firstLaunch = true;

    public static void markFromPush() {
        fromPush = true;
    }

    public static void reportLaunch() {
        if (!firstLaunch) {
            return; // 仅统计第一次
        }
        AppExecutors.runOnDiskIO(new NamedTask("launcherApp") {
            @Override
            protected void execute() {
                ModelStat.createWithPage(AppContextHolder.getInstance().getAppContext(), "-1", UNKNOWN, "-1", UNKNOWN)
                        .setCategory(CATEGORY)
                        .setStatId("20180069")
                        .putParam("openType ", firstLaunch ? "launch" : "moveToFront")
                        .putParam("openSource", fromPush ? "push" : "homescreen")
                        .fire();
                // Cleared inside the disk I/O task after the event fires, not when the task is
                // scheduled.
                firstLaunch = false;
            }
        });
    }
}
