/*
 * Stores crash-check state in a private shared-preferences file: the safe-mode flag, and the
 * recent crash timestamps kept as a single comma-separated string.
 */
package com.yy.mobile.crash;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.pref.PrefBase;

import java.util.ArrayList;
import java.util.List;

class CrashFrequencyPref extends PrefBase {
    private static class InstanceHolder {
        static CrashFrequencyPref instance = new CrashFrequencyPref();
    }

    /**
     * The holder class creates the instance on first call, reading the app context from
     * BasicConfig.
     */
    public static synchronized CrashFrequencyPref getPrefs() {
        return InstanceHolder.instance;
    }

    private CrashFrequencyPref() {
        super(PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "crash_frequence_check_pref",
                Context.MODE_PRIVATE));
    }

    public void setShowSafeMode(boolean showSafeMode) {
        putBoolean("show_safe_mode", showSafeMode);
    }

    /**
     * Example: [1000, 2000] is saved as "1000,2000" with no trailing comma; an empty list saves an
     * empty string.
     */
    public void setCrashTimes(List<Long> times) {
        StringBuilder sb = new StringBuilder();
        for (Long time : times) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(time);
        }
        putString("crash_time_info", sb.toString());
    }

    /**
     * An absent or empty value yields a new empty mutable list, so callers can add to the result
     * without null checks; a non-numeric entry makes Long.valueOf throw NumberFormatException.
     */
    public List<Long> getCrashTimes() {
        String ciStr = getString("crash_time_info", "");
        List<Long> ci = null;
        if (!TextUtils.isEmpty(ciStr)) {
            String[] times = ciStr.split(",");
            ci = new ArrayList<>(times.length);
            for (String time : times) {
                ci.add(Long.valueOf(time));
            }
        }
        return ci == null ? new ArrayList<Long>() : ci;
    }
}
