/*
 * Decides after each crash whether safe mode should be shown. It loads the stored crash times,
 * drops those outside the time window, adds the current time, saves the list back and sets the
 * safe-mode flag from the remaining count.
 */
package com.yy.mobile.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃次数的统计和检测
 */
class CrashFrequencyCheck {

    private static class InstanceHolder {
        static CrashFrequencyCheck instance = new CrashFrequencyCheck();
    }

    public static CrashFrequencyCheck getChecker() {
        return InstanceHolder.instance;
    }

    /**
     * 进行一次安全模式检测
     * 在300s(N1)期间内发生3次(N2)崩溃, 则进入安全模式
     */
    public void checkCrashFrequency() {
        int[] percents = getThresholds();

        final List<Long> crashTimes = CrashFrequencyPref.getPrefs().getCrashTimes();
        long now = System.currentTimeMillis();

        List<Long> timeoutList = new ArrayList<>();

        // 收集超时的
        for (Long time : crashTimes) {
            // percents[0] * 1000 turns the 300-second window into 300000 ms; a crash exactly
            // 300000 ms old is kept.
            if (now - time > percents[0] * 1000) {
                timeoutList.add(time);
            }
        }
        // 全部剔除
        crashTimes.removeAll(timeoutList);
        // 添加本次崩溃时间
        crashTimes.add(now);

        // 存储最近的崩溃时间
        CrashFrequencyPref.getPrefs().setCrashTimes(crashTimes);

        // Example: stored crashes at now-200s and now-100s plus this one give size 3 >= 3, so safe
        // mode is set.
        if (crashTimes.size() >= percents[1]) {
            CrashFrequencyPref.getPrefs().setShowSafeMode(true);
        } else {
            CrashFrequencyPref.getPrefs().setShowSafeMode(false);
        }
    }

    private int[] getThresholds() {
        // {时间窗口(秒), 崩溃次数阈值}
        return new int[]{300, 3};
    }

}
