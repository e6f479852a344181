/*
 * Stores and reads ints in CommonPref under the base key with the index appended, so
 * "discovery_new_times" with index 3 becomes "discovery_new_times3"; unset entries read as 0.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.CommonPref;

public class IndexedPrefs {

    public static final String NEW_TIMES_KEY = "discovery_new_times";
    public static final String DOT_TIMES_KEY = "discovery_dot_times";

    public static void putIndexedInt(String key, int index, int value) {
        CommonPref.getInstance().putInt(key+String.valueOf(index), value);
    }

    public static int getIndexedInt(String key, int index) {
        return CommonPref.getInstance().getInt(key+String.valueOf(index), 0);
    }
}
