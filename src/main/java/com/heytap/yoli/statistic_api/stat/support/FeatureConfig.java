/*
 * Keeps configuration values in one SharedPreferences file under keys carrying a "config." prefix,
 * next to bookkeeping keys that record the device model, SDK level, release name and two ROM
 * display strings. Creating the lazy singleton runs a check that wipes the file when no prefixed
 * key exists or any recorded build value differs from the current device, then records the current
 * values and sets an upgrade flag. Writes go through the inner Editor, which adds the prefix and
 * batches changes until flush. Reads take unprefixed keys, and getAllConfigs returns every
 * prefixed entry with the prefix removed.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.SystemPropertyUtils;
import com.heytap.yoli.migration.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Server related configuration items, stored in preferences with a key prefix.
 */
public class FeatureConfig {
    private static final String TAG = "FeatureConfig";
    private static final String PREF_SERVER_CONFIG = "pref_server_config";

    private static final String CONFIG_UPGRADE = "config_upgrade";

    private static final String KEY_PHONE_MODEL = "key_phone_model";
    private static final String KEY_ANDROID_VERSION_CODE = "key_android_version_code";
    private static final String KEY_ANDROID_VERSION_NAME = "key_android_version_name";
    private static final String KEY_ROM_DISPLAY = "key_rom_display";
    private static final String KEY_ROM_FULLDISPLAY = "key_rom_fulldisplay";
    private static final String CONFIG_PREFIX = "config.";
    public static final String TRUE = "1";
    public static final String FALSE = "0";
    private static FeatureConfig instance;

    /**
     * The context is used only on first creation; later calls return the existing instance
     * whatever context they pass.
     */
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
        prefs = AppContext.getSharedPreferences(PREF_SERVER_CONFIG, Context.MODE_PRIVATE);
        checkAndUpdateConfig();
    }

    // Clears the stored configs when none exist or the device/ROM build has changed
    private void checkAndUpdateConfig() {
        // If iterating the key set throws NullPointerException, the exception is logged and
        // have_config stays false, so the file is reset below.
        boolean have_config = false;
        try {
            for (String key : AppContext.getAllKeys(PREF_SERVER_CONFIG)) {
                if (key != null && key.startsWith(CONFIG_PREFIX)) {
                    have_config = true;
                    break;
                }
            }
        } catch (NullPointerException e) {
            CommonLog.w(TAG, "checkConfigValid: NullPointerException", e);
        }
        String phoneModel = prefs.getString(KEY_PHONE_MODEL, "");
        int sdkVersion = prefs.getInt(KEY_ANDROID_VERSION_CODE, 0);
        String androidVersionName = prefs.getString(KEY_ANDROID_VERSION_NAME, "");
        String romDisplay = prefs.getString(KEY_ROM_DISPLAY, "");
        String romFullDisplay = prefs.getString(KEY_ROM_FULLDISPLAY, "");
        String romVersion = SystemPropertyUtils.get("sys.build.display.id");
        // Example: an OS update that moves SDK_INT from 30 to 31 no longer matches the stored 30,
        // so all configs are dropped. A fresh install has no prefixed key and is reset as well.
        if (!have_config || !StringUtils.equals(phoneModel, Build.MODEL)
                || sdkVersion != Build.VERSION.SDK_INT
                || !StringUtils.equals(androidVersionName, Build.VERSION.RELEASE)
                || !StringUtils.equals(romFullDisplay, romVersion)
                || !StringUtils.equals(romDisplay, Build.DISPLAY)) {
            // The clear and the re-record are two edits applied in this order, so the metadata
            // written next is not wiped by the clear.
            prefs.edit().clear().apply();
            prefs.edit()
                    .putString(KEY_PHONE_MODEL, Build.MODEL)
                    .putInt(KEY_ANDROID_VERSION_CODE, Build.VERSION.SDK_INT)
                    .putString(KEY_ANDROID_VERSION_NAME, Build.VERSION.RELEASE)
                    .putString(KEY_ROM_DISPLAY, Build.DISPLAY)
                    .putString(KEY_ROM_FULLDISPLAY, romVersion)
                    .putBoolean(CONFIG_UPGRADE, true)
                    .apply();
        }
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public Map<String, String> getAllConfigs() {
        Map<String, String> result = new HashMap<>();
        Set<String> configs = AppContext.getAllKeys(PREF_SERVER_CONFIG);
        if (configs != null) {
            for (String k : configs) {
                if (k != null && k.startsWith(CONFIG_PREFIX)) {
                    String v = prefs.getString(k, "");
                    // replace strips every occurrence of the prefix, not only the leading one, so
                    // "config.a.config.b" becomes "a.b".
                    result.put(k.replace(CONFIG_PREFIX, ""), v);
                }
            }
        }
        return result;
    }

    public class Editor {
        /**
         * Each Editor holds its own SharedPreferences editor, and nothing is stored until flush
         * applies the batch.
         */
        private final SharedPreferences.Editor mEditor = prefs.edit();

        private Editor() {
        }

        /**
         * Add putString to specify parameters
         */
        public Editor putString4(String key, String value) {
            mEditor.putString(toConfigKey(key), value);
            return this;
        }

        /**
         * Add putString if there is no specified parameter
         */
        public Editor putStringIfAbsent(String key, String value) {
            String k = toConfigKey(key);
            // Absence is checked against the stored file, not against puts pending in this editor.
            // Two calls for one key in a single batch therefore both write, and the later value
            // wins.
            String v = prefs.getString(k, null);
            if (v == null) {
                mEditor.putString(k, value);
            }
            return this;
        }

        public Editor remove(String key) {
            mEditor.remove(toConfigKey(key));
            return this;
        }

        public void flush() {
            mEditor.apply();
        }
    }

    public Editor newEditor() {
        return new Editor();
    }

    static private String toConfigKey(String key) {
        // Example: "timeout" becomes "config.timeout".
        return String.format("%s%s", CONFIG_PREFIX, key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (StringUtils.isEmpty(key)) return defValue;
        String ret = getString(key, null);
        if (StringUtils.isNotEmpty(ret)) {
            // Only the exact string "1" reads as true, and any other non-empty value such as
            // "true" gives false. A missing or empty value gives defValue.
            return StringUtils.equals(ret, "1");
        }
        return defValue;
    }

    public int getInt(String key, int defValue) {
        if (StringUtils.isEmpty(key)) return defValue;
        return StringUtils.parseInt(prefs.getString(toConfigKey(key), null), defValue);
    }

    public String getString(String key, String defValue) {
        if (StringUtils.isEmpty(key)) return defValue;
        String ret = prefs.getString(toConfigKey(key), null);
        // An empty stored string is treated like a missing one, so defValue is returned.
        if (StringUtils.isNotEmpty(ret)) {
            return ret;
        }
        return defValue;
    }

    public static String getRomFullDisplay(Context context) {
        // Falls back to Build.DISPLAY both when the key is missing and when the recorded ROM
        // property was empty.
        String romFullDisplay = getInstance(context).prefs.getString(KEY_ROM_FULLDISPLAY, Build.DISPLAY);
        return StringUtils.isEmpty(romFullDisplay) ? Build.DISPLAY : romFullDisplay;
    }
}
