/*
 * Tests whether a crash record lies within the last 60 minutes, comparing floored epoch minutes:
 * at current minute 1000 a crash at minute 940 is kept and one at 939 is not.
 */
package com.heytap.updowngrade.crash;

import com.heytap.updowngrade.model.CrashPackageInfo;
import com.heytap.updowngrade.util.TimeUtils;

public class CrashRecordValidity {
    private static final int MAX_CRASH_WINDOW_MINUTES = 60;

    /**
     * 判断是否处于插件崩溃时窗内
     *
     * @param crash 崩溃信息
     * @return 是否处于插件崩溃时窗内
     */
    public static boolean isWithinCrashWindow(CrashPackageInfo crash) {
        return TimeUtils.toMinutes(System.currentTimeMillis())
                - TimeUtils.toMinutes(crash.getLastCrashDate()) <= MAX_CRASH_WINDOW_MINUTES;
    }
}
