/*
 * Stores the crash-check state in a private SharedPreferences file named
 * crash_frequence_check_pref: the safe-mode flag, an optional time:count config string, and the
 * crash timestamps as one comma-separated string. Each read builds a new list, so callers change
 * that list and write it back whole.
 */
package com.yy.mobile.crash;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.pref.PrefBase;

import java.util.ArrayList;
import java.util.List;

class CrashPrefs extends PrefBase {

    /**
     * The holder class creates the single instance on first access to instance(), using the app
     * context from BasicConfig, which must be available by then.
     */
    private CrashPrefs() {
        super(PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "crash_frequence_check_pref",
                Context.MODE_PRIVATE));
    }

    static class InstanceHolder {
        static CrashPrefs instance = new CrashPrefs();
    }

    public synchronized static CrashPrefs instance() {
        return InstanceHolder.instance;
    }

    public boolean getShouldShowSafeMode() {
        return getBoolean("show_safe_mode", false);
    }

    public void setShouldShowSafeMode(boolean showSafeMode) {
        putBoolean("show_safe_mode", showSafeMode);
    }

    /**
     * {time:count}
     */
    public int[] getCrashConfig() {
        // For example "300:3" becomes {300, 3}; an empty or missing value returns null, and a part
        // that is not a number throws NumberFormatException.
        String result = getString("crash_config", "");
        int[] resultArray = null;
        if (!TextUtils.isEmpty(result)) {
            String[] array = result.split(":");
            resultArray = new int[array.length];
            for (int i = 0, length = array.length; i < length; ++i) {
                resultArray[i] = Integer.valueOf(array[i]);
            }
        }
        return resultArray;
    }

    public void putCrashConfig(int configTime,int configCount) {
        putString("crash_config", String.format("%s:%s",configTime,configCount));
    }

    /**
     * 存储crash的时间戳
     */
    public void putCrashTimeStamps(List<Long> list) {
        // For example [1000, 2000] is stored as "1000,2000", and an empty list is stored as an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (Long crash : list) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(crash);
        }
        putString("crash_time_info", sb.toString());
    }

    /**
     * 获取存储的crash的时间戳
     */
    public List<Long> getCrashTimeStamps() {
        String result = getString("crash_time_info", "");
        List<Long> list = null;
        if (!TextUtils.isEmpty(result)) {
            String[] array = result.split(",");
            list = new ArrayList<>(array.length);
            for (String crash : array) {
                list.add(Long.valueOf(crash));
            }
        }
        // An empty stored value gives an empty mutable list instead of null, so callers can add to
        // it directly.
        return list == null ? new ArrayList<Long>() : list;
    }
}
