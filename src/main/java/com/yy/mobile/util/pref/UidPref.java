/*
 * Keeps preferences per user id, each stored in a file named by the decimal uid, and caches one
 * instance at a time.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;

public class UidPref extends PrefBase {
    private final long mUid;
    private static UidPref instance;

    public static synchronized UidPref getInstance(long uid) {
        // Only the last uid is cached: getInstance(5) then getInstance(7) opens file "7", and a
        // later getInstance(5) builds a new instance for "5" again.
        if (instance == null || instance.mUid != uid) {
            SharedPreferences preferences = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), String.valueOf(uid), Context.MODE_PRIVATE);
            instance = new UidPref(preferences, uid);
        }

        return instance;
    }

    private UidPref(SharedPreferences preferences, long mUid) {
        super(preferences);
        this.mUid = mUid;
    }

    public long getUid() {
        return mUid;
    }
}
