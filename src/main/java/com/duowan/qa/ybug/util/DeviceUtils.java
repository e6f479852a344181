package com.duowan.qa.ybug.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
    private static final String KEY_UUID = "x-io.ybug.library-uuid";

    /**
     * An id for this install: made once and kept in the ybug prefs, so every later call returns
     * the same value.
     */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = UserInfoPrefs.getPrefrence(context);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            UserInfoPrefs.getEdit(context).putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
