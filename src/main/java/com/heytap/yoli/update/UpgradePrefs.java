package com.heytap.yoli.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own upgrade reminder state: which version was last offered, how often it was offered
 * and on which day the dialog was last shown.
 */
public class UpgradePrefs {

    private static final String PREFS_NAME = "yoli_upgrade";
    private static final String KEY_LAST_UPGRADE_VERSION = "last_upgrade_version";
    private static final String KEY_REMIND_TIMES = "remind_times";
    private static final String KEY_LAST_SHOW_DIALOG_DAY = "last_show_dialog_day";

    public static SharedPreferences getUpdateSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getLastUpgradeVersion(Context context) {
        return getUpdateSharedPreferences(context).getInt(KEY_LAST_UPGRADE_VERSION, 0);
    }

    public static void setLastUpgradeVersion(Context context, int versionCode) {
        getUpdateSharedPreferences(context).edit().putInt(KEY_LAST_UPGRADE_VERSION, versionCode).apply();
    }

    public static int getRemindTimes(Context context) {
        return getUpdateSharedPreferences(context).getInt(KEY_REMIND_TIMES, 0);
    }

    public static void setRemindTimes(Context context, int times) {
        getUpdateSharedPreferences(context).edit().putInt(KEY_REMIND_TIMES, times).apply();
    }

    public static void removeRemindTimes(Context context) {
        getUpdateSharedPreferences(context).edit().remove(KEY_REMIND_TIMES).apply();
    }

    /** The yyyyMMdd day the dialog was last shown, "" before the first time. */
    public static String getLastShowDialogDay(Context context) {
        return getUpdateSharedPreferences(context).getString(KEY_LAST_SHOW_DIALOG_DAY, "");
    }

    public static void setLastShowDialogDay(Context context, String day) {
        getUpdateSharedPreferences(context).edit().putString(KEY_LAST_SHOW_DIALOG_DAY, day).apply();
    }
}
