/*
 * Process-wide preference store over the "CommonPref" file, created lazily on first access. Its
 * putString also reports values longer than 300 characters to an optional listener after storing
 * them.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;

public class CommonPref extends PrefBase {
    public static final String COMMONREF_NAME = "CommonPref";

    /**
     * The field is volatile so that double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile CommonPref instance;

    private CommonPref(SharedPreferences preferences) {
        super(preferences);
    }

    public static CommonPref getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both creating one.
        if (instance == null) {
            synchronized (CommonPref.class) {
                if (instance == null) {
                    SharedPreferences preferences = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), COMMONREF_NAME, Context.MODE_PRIVATE);
                    instance = new CommonPref(preferences);
                }
            }
        }
        return instance;
    }

    /** getInstance under the short name that some callers use. */
    public static CommonPref instance() {
        return getInstance();
    }

    private static final int MAX_VALUE_LENGTH = 300;
    /**
     * Only one listener is held: setListener replaces the previous one, and null turns reporting
     * off.
     */
    private OverLengthListener listener;

    public void setListener(OverLengthListener listener) {
        this.listener = listener;
    }

    @Override
    public void putString(String key, String s) {
        // The value is stored before the check, and only a length strictly above 300 is reported:
        // 301 characters notify the listener, 300 do not, and null is never reported.
        super.putString(key, s);
        if(listener != null && s != null && s.length() > MAX_VALUE_LENGTH){
            listener.onPutOverLengthString(COMMONREF_NAME, key, s);
        }
    }

}
