/*
 * Holds the player preload settings read from the "PlayerConfig" server entry as a parsed map. The
 * process-wide instance loads the map once when created and registers a listener that reloads it
 * whenever that key changes. Readers go through getConfigValue, and every swap and read of the map
 * is guarded by configLock. A missing, empty or unparsable config leaves the map null, so both
 * getters fall back to their defaults.
 */
package com.heytap.player.preload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.config.ServerConfigManager;

import java.util.List;
import java.util.Map;

/**
 * preload config
 */
public class PreloadConfig {

    private static final String TAG =  "";

    // Preload config
    private static final long DEFAULT_PRELOAD_SIZE = 1024 * 1024;
    private static final long MIN_PRELOAD_SIZE = 1024 * 1024;

    // Server Config
    private static final String CONFIG_KEY = "PlayerConfig";
    private static final String ENABLE_PRELOAD_KEY = "enable_preload";

    // Note: Server return value has MB unit, needs to multiply by 1024 * 1024 to bytes
    private static final String PRELOAD_SIZE_KEY = "preload_size";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance; only the first caller's context is used.
     */
    private static volatile PreloadConfig instance;
    /**
     * A zero-length array used only as the monitor for configMap.
     */
    private byte[] configLock = new byte[0];
    private Map<String, Object> configMap;
    private ServerConfigManager configManager;

    private PreloadConfig(Context context) {
        configManager = ServerConfigManager.getInstance(context);
        configManager.registerConfigChangedListener((keys, mgr) -> onConfigKeysChanged(keys, mgr));
        loadConfig();
    }

    public static PreloadConfig getInstance(Context app) {
        if(instance == null) {
            synchronized (PreloadConfig.class) {
                if(instance == null) {
                    instance = new PreloadConfig(app);
                }
            }
        }
        return instance;
    }

    /**
     * Accepts either a Boolean or a string such as "true" (case-insensitive); any other type, a
     * missing key or a null map yields false.
     */
    public boolean isPreloadEnabled() {
        Object o = getConfigValue(ENABLE_PRELOAD_KEY);
        if(o instanceof Boolean) {
            return (Boolean) o;
        } else if(o instanceof String) {
            return Boolean.parseBoolean((String) o);
        }
        return false;
    }

    public long getPreloadSize() {
        Object o = getConfigValue(PRELOAD_SIZE_KEY);
        if(o instanceof Number) {
            // The server value is in megabytes: 3 gives 3145728 bytes, while 0.5 gives 524288,
            // which is raised to the 1048576-byte minimum. A non-numeric or missing value returns
            // the 1 MB default.
            long size = (long) (((Number) o).doubleValue() * 1024 * 1024);
            return size < MIN_PRELOAD_SIZE ? MIN_PRELOAD_SIZE : size;
        } else {
            return DEFAULT_PRELOAD_SIZE;
        }

    }

    private void setConfigMap(Map<String, Object> config) {
        synchronized (configLock) {
            configMap = config;
        }
    }

    private Object getConfigValue(String key) {
        synchronized (configLock) {
            return null == configMap ? null : configMap.get(key);
        }
    }

    /**
     * Returns null for empty input or when parsing throws, which clears the map when passed to
     * setConfigMap.
     */
    private Map<String, Object> parseConfig(String configJson) {
        Map<String, Object> map = null;
        if(TextUtils.isEmpty(configJson)) {
            CommonLog.w(TAG, "parseConfig get empty config json");
            return map;
        }
        try {
            map = JSON.parseObject(configJson).getInnerMap();
        } catch (Exception e) {
            CommonLog.e(TAG, e, "parseConfig error:");
        }
        return map;
    }

    private void loadConfig(){
        String configJson = configManager.getConfigValue(CONFIG_KEY);
        setConfigMap(parseConfig(configJson));
    }

    private void onConfigKeysChanged(List<String> keys, ServerConfigManager mgr) {
        // Null or empty key lists are ignored, and changes to other keys do not trigger a reload.
        if(null != keys && keys.size() > 0) {
            if(keys.contains(CONFIG_KEY)) {
                loadConfig();
            }
        }

    }
}
