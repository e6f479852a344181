/*
 * Stores server-sent feature settings in a SharedPreferences opened in MMKV multi-process mode,
 * under keys made of "config." plus the setting name, and reads them back as booleans, ints or
 * strings. A lazily created singleton checks the store once when built: unless config keys exist
 * and the saved model, SDK level, release and display ids all match the current build, it wipes
 * the store and saves the current values. Writes go through ConfigWriter, which gathers edits in
 * one editor and persists them only on flush.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.SystemPropertyUtils;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.tencent.mmkv.MMKV;

public class FeatureConfig {
    /**
     * Booleans are stored as these strings; only exactly "1" reads as enabled.
     */
    public static final String FALSE = "0";
    public static final String TRUE = "1";
    private static final String TAG = "FeatureConfig";
    private static final String PREF_NAME = "pref_server_config";
    private static final String CONFIG_UPGRADE_KEY = "config_upgrade";
    private static final String PHONE_MODEL_KEY = "key_phone_model";
    private static final String ANDROID_VERSION_CODE_KEY = "key_android_version_code";
    private static final String ANDROID_VERSION_NAME_KEY = "key_android_version_name";
    private static final String ROM_DISPLAY_KEY = "key_rom_display";
    private static final String ROM_FULLDISPLAY_KEY = "key_rom_fulldisplay";
    private static final String CONFIG_PREFIX = "config.";
    /**
     * volatile so the double-checked locking in getConfig publishes a fully built instance to
     * other threads.
     */
    private static volatile FeatureConfig instance;
    private final SharedPreferences prefs;

    public static FeatureConfig getConfig(Context context) {
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    // The constructor does not use the context, and once the instance exists any
                    // context passed later has no effect.
                    instance = new FeatureConfig(context);
                }
            }
        }
        return instance;
    }

    private FeatureConfig(Context context) {
        prefs = SharedPrefsManager.getSharedPreferences(PREF_NAME, MMKV.MULTI_PROCESS_MODE);
        checkConfigValid();
    }

    /**
     * 检查配置Config有效性，
     * 1. 当配置缓存被清除时，升级下发Config配置
     * 2. 当手机硬件【Model、Code、VersionName、Display】有变更时，清除Config配置
     */
    private void checkConfigValid() {
        // Stays false unless at least one "config." key exists, so an empty store always leads to
        // a reset below.
        boolean isUpgrade = false;
        try {
            Set<String> allKeys = SharedPrefsManager.getAllKeys(PREF_NAME);
            for (String key : allKeys) {
                if (key != null && key.startsWith(CONFIG_PREFIX)) {
                    isUpgrade = true;
                    break;
                }
            }
        } catch (NullPointerException e) {
            // A null key set makes the loop throw; it is caught and isUpgrade stays false, which
            // forces a reset.
            CommonLog.w(TAG, "checkConfigValid: NullPointerException", e);
        }
        String phoneModel = prefs.getString(PHONE_MODEL_KEY, "");
        int phoneVersionCode = prefs.getInt(ANDROID_VERSION_CODE_KEY, 0);
        String androidVersionName = prefs.getString(ANDROID_VERSION_NAME_KEY, "");
        String romDisplay = prefs.getString(ROM_DISPLAY_KEY, "");
        String romFullDisplay = prefs.getString(ROM_FULLDISPLAY_KEY, "");
        String hwDisplay = SystemPropertyUtils.get("sys.build.display.id");
        // Any single mismatch clears the store: for example a system update moving SDK_INT from 30
        // to 31 drops all settings.
        if (!(isUpgrade && StringUtils.equals(phoneModel, Build.MODEL)
                && phoneVersionCode == Build.VERSION.SDK_INT
                && StringUtils.equals(androidVersionName, Build.VERSION.RELEASE)
                && StringUtils.equals(romFullDisplay, hwDisplay)
                && StringUtils.equals(romDisplay, Build.DISPLAY))) {
            // The clear is applied before the fingerprint is written with a second editor, so the
            // new values survive the clear.
            prefs.edit().clear().apply();
            prefs.edit().putString(PHONE_MODEL_KEY, Build.MODEL)
                    .putInt(ANDROID_VERSION_CODE_KEY, Build.VERSION.SDK_INT)
                    .putString(ANDROID_VERSION_NAME_KEY, Build.VERSION.RELEASE)
                    .putString(ROM_DISPLAY_KEY, Build.DISPLAY)
                    .putString(ROM_FULLDISPLAY_KEY, hwDisplay)
                    .putBoolean(CONFIG_UPGRADE_KEY, true).apply();
        }
    }

    public SharedPreferences getPref() {
        // The raw preferences include the fingerprint keys as well as the "config." entries.
        return prefs;
    }

    public Map<String, String> getConfigs() {
        Map<String, String> result = new HashMap<>();
        Set<String> allKeys = SharedPrefsManager.getAllKeys(PREF_NAME);
        if(allKeys != null) {
            for (String key : allKeys) {
                if (key != null && key.startsWith(CONFIG_PREFIX)) {
                    // Keys come back without the prefix, so "config.autoplay" is returned as
                    // "autoplay".
                    result.put(key.replace(CONFIG_PREFIX, ""), prefs.getString(key, ""));
                }
            }
        }
        return result;
    }

    private static String configKey(String key) {
        // configKey("autoplay") gives "config.autoplay".
        return String.format("%s%s", CONFIG_PREFIX, key);
    }

    public boolean isConfigEnabled(String key, boolean defaultValue) {
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        // An empty stored value counts as unset and gives the default; any non-empty value other
        // than "1", such as "true", gives false.
        String value = getConfigValue(key, null);
        if (StringUtils.isNonEmpty(value)) {
            return StringUtils.equals(value, TRUE);
        } else {
            return defaultValue;
        }
    }

    public int getIntValue(String key, int defaultValue) {
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        String value = prefs.getString(configKey(key), null);
        // Unlike getConfigValue, an empty string is not filtered here; it goes to
        // StringUtils.parseInt with defaultValue as fallback.
        return StringUtils.parseInt(value, defaultValue);
    }

    public String getConfigValue(String key, String defaultValue) {
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        String value = prefs.getString(configKey(key), null);
        // Both null and empty stored values return defaultValue.
        if (!StringUtils.isNonEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public static String getFullDisplay(Context context) {
        // Creates the singleton if needed; a missing key or an empty stored value both fall back
        // to Build.DISPLAY.
        String display = getConfig(context).prefs.getString(FeatureConfig.ROM_FULLDISPLAY_KEY, Build.DISPLAY);
        if (StringUtils.isEmpty(display)) {
            display = Build.DISPLAY;
        }
        return display;
    }

    public ConfigWriter newWriter() {
        return new ConfigWriter();
    }

    /**
     * Non-static inner class, so each writer reads and edits the prefs of its enclosing
     * FeatureConfig.
     */
    public class ConfigWriter {
        private final SharedPreferences.Editor mEditor;

        private ConfigWriter() {
            // One editor per writer; none of its edits are visible to readers until flush.
            mEditor = FeatureConfig.this.prefs.edit();
        }

        public ConfigWriter write(String key, String value) {
            mEditor.putString(FeatureConfig.configKey(key), value);
            return this;
        }

        public ConfigWriter writeIfNull(String key, String value) {
            String realKey = FeatureConfig.configKey(key);
            // Checks the stored data, not this writer's pending edits: write("a", "x") then
            // writeIfNull("a", "y") on a store without "a" leaves "y" after flush. A stored empty
            // string counts as present.
            if (FeatureConfig.this.prefs.getString(realKey, null) == null) {
                mEditor.putString(realKey, value);
            }
            return this;
        }

        public ConfigWriter remove(String key) {
            mEditor.remove(FeatureConfig.configKey(key));
            return this;
        }

        public void flush() {
            // apply writes to disk in the background; a writer that is never flushed loses all its
            // edits.
            mEditor.apply();
        }
    }
}
