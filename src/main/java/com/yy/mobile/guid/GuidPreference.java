/*
 * Stores the device UUID string in a private shared-preferences file named GuidPref, reached
 * through a lazily created, synchronized singleton.
 */
package com.yy.mobile.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.pref.PrefBase;

public class GuidPreference extends PrefBase {
    public static final String COMMONREF_NAME = "GuidPref";
    public static final String UUID_KEY = "uuid";
    private static GuidPreference sharedInstance;

    private GuidPreference(SharedPreferences preferences) {
        super(preferences);
    }

    public static synchronized GuidPreference instance() {
        if (sharedInstance == null) {
            // Built on first call from the application context held by BasicConfig, so that
            // context must be set before first use.
            SharedPreferences preference = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "GuidPref", Context.MODE_PRIVATE);
            sharedInstance = new GuidPreference(preference);
        }

        return sharedInstance;
    }

    public void putUUID(String uuid) {
        // Writes through instance(), so the value always lands in the shared singleton's file
        // under the key uuid.
        instance().putString("uuid", uuid);
    }

    public String getUUID() {
        // Returns an empty string when nothing has been saved.
        return instance().getString("uuid", "");
    }
}
