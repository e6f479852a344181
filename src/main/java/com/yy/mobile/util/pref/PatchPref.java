/*
 * Lazily created singleton over the "PatchPref" preference file. It also defines the key names for
 * version, start, success, error and app version entries, plus two static loaded flags.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;

/**
 * Patch信息存取类
 **/
public class PatchPref extends PrefBase {

    /**
     * The method is synchronized so concurrent first calls create only one cached instance.
     */
    public static synchronized PatchPref getInstance() {
        if (instance == null) {
            SharedPreferences preferences = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), PATCH_PREF_NAME, Context.MODE_PRIVATE);
            instance = new PatchPref(preferences);
        }
        return instance;
    }

    public static final String ANDFIX_VERSION_KEY = "andfixVersion";
    public static final String ROCOO_VERSION_KEY = "rocoofixVersion";
    public static final String START_KEY = "start";
    public static final String SUCCESS_KEY = "success";
    public static final String ERROR_KEY = "error";
    public static final String APP_VERSION = "appVersion";
    public static final String PATCH_PREF_NAME = "PatchPref";

    private static PatchPref instance;

    public PatchPref(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * These flags are static and held in memory only, not in the preference file, so they start
     * false in each new process.
     */
    public static boolean andfixLoaded;
    public static boolean rocooLoaded;
}
