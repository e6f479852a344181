/*
 * Keeps a sliding window of crash timestamps in CrashPrefs and sets a stored safe-mode flag when
 * too many crashes fall inside it. addCrashCountRecord prunes old entries, appends the current
 * time, saves the list and recomputes the flag. decreaseCrashCount drops the oldest entry and
 * recomputes the flag, and crashFrequencyCheck only reads it.
 */
package com.yy.mobile.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于记录崩溃信息，并做崩溃检测
 *
 */
class CrashFrequencyManager {
    private static class InstanceHolder {
        static CrashFrequencyManager instance = new CrashFrequencyManager();
    }

    public static CrashFrequencyManager instance() {
        return InstanceHolder.instance;
    }

    /**
     * 增加崩溃
     */
    public void addCrashCountRecord() {
        int[] crashConfig = getCrashConfig();
        List<Long> list = CrashPrefs.instance().getCrashTimeStamps();
        long currentTimeMillis = System.currentTimeMillis();
        List<Long> removeIndex = new ArrayList<>();
        for (Long crashTime : list) {
            // The window is in seconds and timestamps are in milliseconds, so 300 becomes 300000
            // and a crash more than 300000 ms old is dropped.
            if (currentTimeMillis - crashTime > crashConfig[0] * 1000) { //config中单位为秒
                removeIndex.add(crashTime);
            }
        }
        // Stale entries are removed after the loop, because removing while iterating would throw
        // ConcurrentModificationException.
        list.removeAll(removeIndex);
        list.add(currentTimeMillis);
        CrashPrefs.instance().putCrashTimeStamps(list);
        // With a count of 3, the third crash inside the window sets the flag to true.
        CrashPrefs.instance().setShouldShowSafeMode(list.size() >= crashConfig[1]);
    }

    /**
     * 减少崩溃记录
     */
    public void decreaseCrashCount() {
        List<Long> list = CrashPrefs.instance().getCrashTimeStamps();
        list.remove(0);
        CrashPrefs.instance().putCrashTimeStamps(list);
        int[] crashConfig = getCrashConfig();
        CrashPrefs.instance().setShouldShowSafeMode(list.size() >= crashConfig[1]);
    }

    /**
     * 崩溃检测
     * <p>
     * 3次崩溃，每次均在300s之内,尝试进入安全模式
     */
    public boolean crashFrequencyCheck() {
        return CrashPrefs.instance().getShouldShowSafeMode();
    }

    public void resetLocalCrashRecord() {
        CrashPrefs.instance().clear();
    }

    private int[] getCrashConfig() {
        return new int[]{300, 3};
    }

}
