/*
 * Keeps key-value config strings in a private preferences file under a "config." key prefix, next
 * to a snapshot of device build fields. The single instance is created lazily with double-checked
 * locking. Its constructor takes the preferences from the application context holder rather than
 * the passed context, then runs validateCache. That wipes everything when no config entry exists
 * or any snapshot field differs from the running build, then records a fresh snapshot and sets the
 * upgrade flag. Readers add the prefix to the caller's key; writes go through a ConfigEditor and
 * reach the file only on flush.
 */
package com.heytap.live.statistic_api.stat.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.SystemPropertyUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FeatureConfig {
    private static final String TAG = "FeatureConfig";

    /**
     * Only this exact string reads as true in getBoolean; any other non-empty value reads as
     * false.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    private static final String PREF_NAME = "pref_server_config";
    private static final String UPGRADE_KEY = "config_upgrade";

    private static final String PHONE_MODEL_KEY = "key_phone_model";
    private static final String VERSION_CODE_KEY = "key_android_version_code";
    private static final String VERSION_NAME_KEY = "key_android_version_name";
    private static final String ROM_DISPLAY_KEY = "key_rom_display";
    private static final String ROM_FULL_DISPLAY_KEY = "key_rom_fulldisplay";

    /**
     * Separates config entries from the snapshot keys; validateCache and getAllConfigs tell them
     * apart by this prefix.
     */
    private static final String CONFIG_PREFIX = "config.";

    private static FeatureConfig instance;

    public static FeatureConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    instance = new FeatureConfig(context);
                }
            }
        }
        return instance;
    }

    private final SharedPreferences prefs;

    private FeatureConfig(Context context) {
        prefs = AppContextHolder.getInstance().getAppContext().getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        validateCache();
    }

    /**
     * Validate the cached config.
     *
     * <br>If the cached config is invalid (no config entries), we should remove all the config entries.
     * <br>If the Build specification is changed (the config of ROM is changed), we should remove all the config entries.
     */
    private void validateCache() {
        // Becomes true once any key carries the config prefix; if none does, the cache counts as
        // invalid even when the snapshot matches.
        boolean isCached = false;
        try {
            Set<String> keys = prefs.getAll().keySet();
            for (String key : keys) {
                if (key != null && key.startsWith(CONFIG_PREFIX)) {
                    isCached = true;
                    break;
                }
            }
        } catch (NullPointerException e) {
            CommonLog.w(TAG, "checkConfigValid: NullPointerException", e);
        }

        String phoneModel = prefs.getString(PHONE_MODEL_KEY, "");
        int versionCode = prefs.getInt(VERSION_CODE_KEY, 0);
        String versionName = prefs.getString(VERSION_NAME_KEY, "");
        String romDisplay = prefs.getString(ROM_DISPLAY_KEY, "");
        String romFullDisplay = prefs.getString(ROM_FULL_DISPLAY_KEY, "");
        String displayId = SystemPropertyUtils.get("sys.build.display.id");

        if (!isCached || !StringUtils.equals(phoneModel, Build.MODEL)
                || versionCode != Build.VERSION.SDK_INT
                || !StringUtils.equals(versionName, Build.VERSION.RELEASE)
                || !StringUtils.equals(romFullDisplay, displayId)
                || !StringUtils.equals(romDisplay, Build.DISPLAY)) {
            // If the cached config is invalid or the Build specification is changed, we should remove all the config entries.
            prefs.edit().clear().apply();
            // Both applies update memory at once and in call order, so the snapshot written here
            // survives the clear above.
            prefs.edit()
                .putString(PHONE_MODEL_KEY, Build.MODEL)
                .putInt(VERSION_CODE_KEY, Build.VERSION.SDK_INT)
                .putString(VERSION_NAME_KEY, Build.VERSION.RELEASE)
                .putString(ROM_DISPLAY_KEY, Build.DISPLAY)
                .putString(ROM_FULL_DISPLAY_KEY, displayId)
                .putBoolean(UPGRADE_KEY, true)
                .apply();
        }
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Builds a map of config entries with the prefix stripped, so a stored "config.foo" becomes
     * key "foo"; each entry is read with getString, so it must be stored as a String.
     */
    public Map<String, String> getAllConfigs() {
        Map<String, String> configs = new HashMap<>();
        Map<String, ?> prefsMap = prefs.getAll();
        for (String key : prefsMap.keySet()) {
            if (key != null && key.startsWith(CONFIG_PREFIX)) {
                configs.put(key.replace(CONFIG_PREFIX, ""), prefs.getString(key, ""));
            }
        }
        return configs;
    }

    /**
     * Add prefix to the config key.
     *
     * @param key the original config key.
     * @return the prefixed config key.
     */
    private static String prefixKey(String key) {
        // Example: "foo" becomes "config.foo".
        return String.format("%s%s", CONFIG_PREFIX, key);
    }

    /**
     * Example: a stored "1" gives true and a stored "true" gives false; a missing or empty value,
     * or an empty key, gives defVal.
     */
    public boolean getBoolean(String key, boolean defVal) {
        if (StringUtils.isEmpty(key)) {
            return defVal;
        }
        String ret = getString(key, null);
        if (StringUtils.isNotEmpty(ret)) {
            return StringUtils.equals(ret, TRUE);
        }
        return defVal;
    }

    public int getInt(String key, int defVal) {
        if (StringUtils.isEmpty(key)) {
            return defVal;
        }
        // StringUtils.parseInt handles parsing the stored text and falling back to defVal.
        return StringUtils.parseInt(prefs.getString(prefixKey(key), null), defVal);
    }

    public String getString(String key, String defVal) {
        if (StringUtils.isEmpty(key)) {
            return defVal;
        }
        String ret = prefs.getString(prefixKey(key), null);
        // Empty stored values are treated as missing, so they also yield defVal.
        if (!StringUtils.isNotEmpty(ret)) {
            return defVal;
        }
        return ret;
    }

    public static String getRomFullDisplay(Context context) {
        FeatureConfig config = getInstance(context);
        // Returns the full display id recorded in the last snapshot, falling back to the build
        // display string when it was never stored or is empty.
        String display = config.prefs.getString(ROM_FULL_DISPLAY_KEY, Build.DISPLAY);
        if (StringUtils.isEmpty(display)) {
            display = Build.DISPLAY;
        }
        return display;
    }

    // -----------------------------------------------------------------------------------------------------------------
    //  Edit the Config
    // -----------------------------------------------------------------------------------------------------------------

    public ConfigEditor edit() {
        return new ConfigEditor();
    }

    /**
     * Configure the config by this config editor.
     */
    public class ConfigEditor {
        /**
         * Each ConfigEditor has one editor; puts and removes collect in it and reach the
         * preferences only when flush applies them.
         */
        private final SharedPreferences.Editor mEditor = prefs.edit();

        private ConfigEditor() {
        }

        public ConfigEditor putString2(String key, String value) {
            mEditor.putString(prefixKey(key), value);
            return this;
        }

        /**
         * Absence is checked against stored preferences, so a value put earlier on this editor but
         * not yet flushed does not count.
         */
        public ConfigEditor putStringIfAbsent(String key, String value) {
            key = prefixKey(key);
            if (prefs.getString(key, null) == null) {
                mEditor.putString(key, value);
            }
            return this;
        }

        public ConfigEditor remove(String key) {
            mEditor.remove(prefixKey(key));
            return this;
        }

        /**
         * Applies asynchronously to disk; an editor that is never flushed loses its changes.
         */
        public void flush() {
            mEditor.apply();
        }
    }
}
