/*
 * Holds a process-wide singleton that, only in debuggable builds, loads a properties file holding
 * a master enable flag and a server environment number per registered key. The static helpers
 * getServerHost and getServerEnv consult that singleton and fall back to ENV_ONLINE when it is
 * absent, disabled or the app is not debuggable, so release builds always resolve production
 * hosts. Keys registered through registerUrlMap describe what the debug screen lists, and
 * getSupportEnvList gives the selectable environments. getInstance must run before the static
 * lookups can return anything but ENV_ONLINE, and writeConfig stores asynchronously on the file
 * thread while setEnabled stores on the caller's thread.
 */
package com.heytap.browser.tools.server;

import android.content.Context;
import android.util.Pair;

import com.heytap.browser.tools.FileExecutors;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.tools.util.PropertiesFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerEnvConfig {

    private static final String TAG = "ServerEnvConfig";
    /**
     * Fixed at construction from the app's debuggable flag; when false, every instance method
     * returns early or reports disabled, so no stored override can take effect.
     */
    private final boolean DEBUG;
    private static ServerEnvConfig sInstance = null;
    /**
     * Maps a config key to its display name and group; every access synchronizes on the map
     * itself.
     */
    private static final Map<String, UrlEntry> sUrlMap = new HashMap<>();
    /**
     * Pairs of display name and environment number as a string; the list position becomes the
     * ListPreference index in the debug screen.
     */
    private static final List<Pair<String, String>> sSupportEnvList = new ArrayList<>();
    private static final String CONFIG_PATH = ".debug/server.config";
    private static final String DEBUG_ENABLED_KEY = "debug_enabled";

    private final PropertiesFile mProperties;
    /**
     * Set after any stored change, by the file-thread task in writeConfig or by setEnabled, and
     * read through isUpdated by the debug activity.
     */
    private boolean mUpdated = false;

    /**
     * Double-checked creation: only the first caller's context and appName are used, and later
     * arguments are ignored.
     */
    public static ServerEnvConfig getInstance(Context context, String appName) {
        if (sInstance == null) {
            synchronized (ServerEnvConfig.class) {
                if (sInstance == null) {
                    sInstance = new ServerEnvConfig(context, appName);
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns null until getInstance has run; the debug activity and fragment check for that
     * before doing anything.
     */
    static ServerEnvConfig getExistingInstance() {
        return sInstance;
    }

    /**
     * A duplicate key is ignored, so the first name and group registered for a key are kept.
     */
    public static void registerUrlMap(String key, String name, String group) {
        synchronized (sUrlMap) {
            if (!sUrlMap.containsKey(key)) {
                sUrlMap.put(key, new UrlEntry(name, group));
                CommonLog.d(TAG, "registerUrlMap key:%s, name:%s, group:%s", key, name, group);
            }
        }
    }

    /**
     * Example: with no instance, or with the flag off, env is ENV_ONLINE (0), so config.getHost(0)
     * returns the release host; an unset key also yields 0 through getConfigEnv's default.
     */
    public static String getServerHost(ServerHostConfig config, String key) {
        int env = (sInstance != null && sInstance.isEnabled())?
                sInstance.getConfigEnv(key) : ServerEnvConstants.ENV_ONLINE;

        return config.getHost(env);
    }

    public static int getServerEnv(String key) {
        return (sInstance != null && sInstance.isEnabled())?
                sInstance.getConfigEnv(key) : ServerEnvConstants.ENV_ONLINE;
    }

    /**
     * Each call appends, so the order of calls sets the order and the list indices in the UI;
     * repeating an env adds a duplicate, and unknown values are only logged.
     */
    public static void addSupportEnv(int env) {
        switch (env) {
            case ServerEnvConstants.ENV_ONLINE:
                sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_ONLINE_NAME, String.valueOf(env)));
                break;

            case ServerEnvConstants.ENV_SERVER_TEST:
                sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_SERVER_TEST_NAME, String.valueOf(env)));
                break;

            case ServerEnvConstants.ENV_DEV:
                sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_DEV_NAME, String.valueOf(env)));
                break;

            case ServerEnvConstants.ENV_CLIENT_TEST:
                sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_CLIENT_TEST_NAME, String.valueOf(env)));
                break;

            default:
                CommonLog.d(TAG, "addSupportEnv unsupport env:%d", env);
                break;
        }
    }

    public static List<Pair<String, String>> getSupportEnvList() {
        // The defaults are filled only while nothing has been added, in order 0 to 3, so in this
        // case position i holds environment i.
        if (sSupportEnvList.size() == 0) { // default
            sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_ONLINE_NAME, String.valueOf(ServerEnvConstants.ENV_ONLINE)));
            sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_SERVER_TEST_NAME, String.valueOf(ServerEnvConstants.ENV_SERVER_TEST)));
            sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_DEV_NAME, String.valueOf(ServerEnvConstants.ENV_DEV)));
            sSupportEnvList.add(new Pair<>(ServerEnvConstants.ENV_CLIENT_TEST_NAME, String.valueOf(ServerEnvConstants.ENV_CLIENT_TEST)));
        }

        return Collections.unmodifiableList(sSupportEnvList);
    }

    /**
     * The file is read right away, so getConfigEnv and isEnabled see stored values as soon as
     * getInstance returns.
     */
    private ServerEnvConfig(Context context, String appName) {
        DEBUG = AppInfoUtils.isAppDebuggable(context);
        CommonLog.i(TAG, "env config init. debug:%b", DEBUG);
        mProperties = new PropertiesFile(appName, CONFIG_PATH, PropertiesFile.StoreLocation.EXT_PUBLIC);
        readConfig(context);
    }

    public void readConfig(Context context) {
        if (!DEBUG) {
            // In non-debuggable builds, keys registered before construction are dropped; keys
            // registered afterwards are still accepted.
            synchronized (sUrlMap) { sUrlMap.clear(); }
            return;
        }

        mProperties.load(context);
    }

    public Map<String, UrlEntry> getUrlMap() {
        // Returns null in non-debuggable builds; otherwise an unmodifiable view backed by the
        // shared map.
        if (!DEBUG) return null;

        synchronized (sUrlMap) {
            return Collections.unmodifiableMap(sUrlMap);
        }
    }

    public boolean isUpdated() {
        return DEBUG && mUpdated;
    }

    /**
     * Example: writeConfig("k", 2) while the flag is off stores debug_enabled=true and k=2
     * together, so choosing an environment also turns overrides on. The store runs later on the
     * file thread, so getConfigEnv may briefly still return the old value.
     */
    public void writeConfig(String key, final int val) {
        if (!DEBUG) return;

        FileExecutors.runOnFileThread(new NamedTask("writeConfig") {
            @Override
            public void execute() {
                if (!mProperties.getBooleanProperty(DEBUG_ENABLED_KEY, false)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(DEBUG_ENABLED_KEY, "true");
                    map.put(key, String.valueOf(val));
                    mProperties.storeProperties(map);
                } else {
                    mProperties.storeProperty(key, val);
                }
                mUpdated = true;
            }
        });
    }

    /**
     * A key with no stored value resolves to ENV_ONLINE.
     */
    public int getConfigEnv(String key) {
        return mProperties.getIntProperty(key, ServerEnvConstants.ENV_ONLINE);
    }

    /**
     * All three must hold: debuggable app, properties loaded, and the stored flag true.
     */
    public boolean isEnabled() {
        return DEBUG && mProperties.isLoaded() && mProperties.getBooleanProperty(DEBUG_ENABLED_KEY, false);
    }

    /**
     * Stored on the caller's thread, unlike writeConfig, and marks the config as updated.
     */
    public void setEnabled(boolean enabled) {
        if (!DEBUG) return;

        CommonLog.d(TAG, "setEnabled enabled:%b", enabled);
        mProperties.storeProperty(DEBUG_ENABLED_KEY, enabled);
        mUpdated = true;
    }

    /**
     * Any number outside 0 to 3 yields "Unknown".
     */
    public static String getTextForEnv(int env) {
        switch (env) {
            case ServerEnvConstants.ENV_ONLINE:
                return ServerEnvConstants.ENV_ONLINE_NAME;

            case ServerEnvConstants.ENV_SERVER_TEST:
                return ServerEnvConstants.ENV_SERVER_TEST_NAME;

            case ServerEnvConstants.ENV_DEV:
                return ServerEnvConstants.ENV_DEV_NAME;

            case ServerEnvConstants.ENV_CLIENT_TEST:
                return ServerEnvConstants.ENV_CLIENT_TEST_NAME;
        }

        return "Unknown";
    }

    /**
     * Display name and group for a registered key; the debug fragment builds one section per
     * distinct group.
     */
    public static class UrlEntry {
        public final String mName;
        public final String mGroup;

        private UrlEntry(String name, String group) {
            mName = name;
            mGroup = group;
        }
    }
}
