/*
 * Singleton wrapper over a private SharedPreferences file named GuidPref, which stores the encoded
 * UUID string under the key uuid.
 */
package com.yy.mobile.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.pref.PrefBase;

public class GuidPref extends PrefBase {
    private static GuidPref instance;
    public static final String UUID_KEY = "uuid";
    public static final String COMMONREF_NAME = "GuidPref";

    private GuidPref(SharedPreferences sp) {
        super(sp);
    }

    /**
     * Synchronized lazy creation; BasicConfig must already hold the app context on the first call,
     * because the preferences are opened with it.
     */
    synchronized public static GuidPref getInstance() {
        if (instance == null) {
            SharedPreferences sp = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), COMMONREF_NAME, Context.MODE_PRIVATE);
            instance = new GuidPref(sp);
        }
        return instance;
    }

    public void setUuid(String uuid) {
        // Writes through getInstance rather than this; once the singleton exists, both are the
        // same object.
        GuidPref.getInstance().putString(UUID_KEY, uuid);
    }

    public String getUuid() {
        // A missing key yields an empty string, which GuidManager treats as no stored UUID.
        String uuid = GuidPref.getInstance().getString(UUID_KEY, "");
        return uuid;
    }
}
