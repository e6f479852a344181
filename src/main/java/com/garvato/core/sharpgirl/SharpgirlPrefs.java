/*
 * Lazily created singleton over a private SharedPreferences file, exposing typed accessors for a
 * last-query timestamp and a tabs-info string.
 */
package com.garvato.core.sharpgirl;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.pref.PrefBase;

public class SharpgirlPrefs extends PrefBase {

    private static SharpgirlPrefs instance;

    private SharpgirlPrefs(SharedPreferences p) {
        super(p);
    }

    /**
     * The synchronized check makes concurrent first calls build only one instance; the context is
     * read from BasicConfig on that first call only, and later calls reuse the same preferences.
     */
    public static synchronized SharpgirlPrefs getInstance() {
        if (instance == null) {
            SharedPreferences sp = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "SharpGirls", Context.MODE_PRIVATE);
            instance = new SharpgirlPrefs(sp);
        }
        return instance;
    }

    /**
     * These strings are the stored key names, so renaming one makes values saved under the old
     * name unreachable.
     */
    public static final String LAST_QUERY_MSG_TIME_KEY = "last_query_msg_time";
    public static final String SHARP_TABS_INFO_KEY = "sharp_tabs_info";

    public long getLastQueryMsgTime() {
        return getLong(LAST_QUERY_MSG_TIME_KEY);
    }

    public void setLastQueryMsgTime(long time) {
        putLong(LAST_QUERY_MSG_TIME_KEY, time);
    }

    public String getSharpTabsInfo() {
        return getString(SHARP_TABS_INFO_KEY);
    }

    public void setSharpTabsInfo(String info) {
        put(SHARP_TABS_INFO_KEY, info);
    }

}
