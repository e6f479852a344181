/*
 * Backs the FeatureCenter feature store with the app's private "Settings" SharedPreferences and
 * registers a plugin name when the app starts. FeatureCenter reads and writes values through
 * SharedPrefsStorage. Each read that fails removes the stored key and returns the caller's
 * default, so a bad entry can't keep failing. Writes are queued with apply and do not report
 * errors.
 */
package com.yy.mobile.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.duowan.mobile.main.feature.FeatureCenter;
import com.duowan.mobile.main.feature.FeatureOptions;
import com.duowan.mobile.main.feature.FeatureStorage;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.log.MLog;

public class FeatureManager {

    private static final String TAG = "FeatureManager";

    public static void init() {
        // The storage is passed to FeatureCenter before the plugin is registered on the next line.
        FeatureCenter.init(new SharedPrefsStorage(), new FeatureOptions());
        String pluginName = "pluginunionmain";
        FeatureCenter.registerPlugin(pluginName);
    }

    public static class SharedPrefsStorage implements FeatureStorage {
        /**
         * The preferences are looked up again on every call using the context from BasicConfig, so
         * that context must already be set before any feature value is read or written.
         */
        private SharedPreferences getPrefs() {
            return PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(), "Settings", Context.MODE_PRIVATE);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type, for example a String read with getInt. The catch removes that entry, so later
            // reads get the default.
            try {
                return getPrefs().getInt(key, defaultValue);
            } catch (Throwable t) {
                clearKey(key);
                return defaultValue;
            }
        }

        @Override
        public String getString(String key, String defaultValue) {
            try {
                return getPrefs().getString(key, defaultValue);
            } catch (Throwable t) {
                clearKey(key);
                return defaultValue;
            }
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            try {
                return getPrefs().getBoolean(key, defaultValue);
            } catch (Throwable t) {
                clearKey(key);
                return defaultValue;
            }
        }

        @Override
        public void putInt(String key, int value) {
            // apply writes to disk in the background and reports no failure to the caller.
            getPrefs().edit().putInt(key, value).apply();
        }

        @Override
        public void putString(String key, String value) {
            getPrefs().edit().putString(key, value).apply();
        }

        @Override
        public void putBoolean(String key, boolean value) {
            getPrefs().edit().putBoolean(key, value).apply();
        }

        @Override
        public boolean isDebug() {
            // Always false here, whatever build is running.
            return false;
        }

        private void clearKey(String key) {
            // The removal is also applied in the background.
            getPrefs().edit().remove(key).apply();
            MLog.error(Log.ERROR, TAG, "clear key:" + key);
        }
    }
}
