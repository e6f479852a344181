/*
 * Holds one lazily built instance over a private preferences file, built from the application
 * context, and stores booleans by key. The volatile field and the second null check inside the
 * lock give concurrent first calls a single instance.
 */
package com.heytap.longvideo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.longvideo.common.base.BaseApplication;

/**
 * Long video's own settings, in one preferences file.
 */
public class PreferenceUtils {
    private static final String FILE = "long_video_prefs";
    private static volatile PreferenceUtils instance;
    private final SharedPreferences sp;

    private PreferenceUtils(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public void put(String key, boolean value) {
        // apply() changes the values in memory at once and writes the file later, so a getBoolean
        // right after already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
