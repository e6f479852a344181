/*
 * Provides one shared wrapper over the private preferences file PREF_NAME, which instance creates
 * lazily through PrefHelper with the app context from BasicConfig. The string constants are key
 * and status names for this store. The two static flags are process-wide fields and are not kept
 * in the file.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;

/**
 * SharedPreference for patch
 * 用于存放Native Patch anndfix和RocooFix 热更新的版本号
 */
public class PatchPreference extends PrefBase {

    public static final String PREF_NAME = "PatchPref";

    private static PatchPreference sharedInstance = null;

    public static final String SUCCESS = "success";
    public static final String START = "start";
    public static final String ERROR = "error";
    public static final String APP_VERSION = "appVersion";
    public static final String ANDFIX_VERSION = "andfixVersion";
    public static final String ROCOO_FIX_VERSION = "rocoofixVersion";

    public static boolean rocooLoaded = false;
    public static boolean andfixLoaded = false;

    /**
     * Synchronized so that concurrent first calls create a single instance; the public constructor
     * can still build other wrappers over any SharedPreferences.
     */
    public static synchronized PatchPreference instance() {
        if (sharedInstance == null) {
            SharedPreferences sp = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
                    PREF_NAME,
                    Context.MODE_PRIVATE);
            sharedInstance = new PatchPreference(sp);
        }
        return sharedInstance;
    }

    public PatchPreference(SharedPreferences sp) {
        super(sp);
    }

}
