/*
 * Answers player settings (vanguard mode, preload switch, preload byte size, cellular network
 * flag) from one JSON object that the server configuration stores as a string under the key
 * "PlayerConfig". The object is parsed once when the singleton is built and parsed again whenever
 * a server config change names that key. Each parse replaces the whole object, and a missing or
 * unparsable string leaves it null, so every query falls back to its default. Most keys are the
 * caller's prefix joined to a fixed suffix, such as "small_video_" plus "preload_size".
 */
package com.heytap.mid_kit.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.heytap.browser.common.log.CommonLog;

import java.util.HashMap;
import java.util.List;

public class PlayerConfigManager {
    private static final String TAG = "b";

    /**
     * Prefixes that callers pass to the query methods; the small-video one also selects the larger
     * fallback table in getPreloadSize.
     */
    public static final String smallVideoPrefix = "small_video_";
    public static final String pushLandingPagePrefix = "push_landing_page_";

    private static final String vanguardSuffix = "vanguard";
    private static final String enablePreloadKey = "enable_preload";
    private static final String preloadSizeKey = "preload_size";
    private static final String cellularNetworkKey = "cellular_network";

    private static final String playerConfigKey = "PlayerConfig";
    private static final String vanguardDisabled = "off";
    private static final String vanguardAllValue = "all";
    private static final String defaultDisabled = "off";

    private static final boolean defaultPreloadEnabled = false;

    private static final long defaultPreloadSize = 1024 * 1024;
    /**
     * Multiplier (1 MiB) that turns a clamped per-quality value into a byte count, e.g. 0.25
     * becomes 262144.
     */
    private static final long fallbackPreloadSize = 1024 * 1024;
    private static final int unknownCellularNetwork = -1;

    /**
     * The index into this array is the quality argument of getPreloadSize (0, 1 or 2), and each
     * name is also the sub-key read from a per-quality preload_size object.
     */
    private static final String[] qualityLevels = {
        "low",
        "standard",
        "high"
    };
    // 每秒字节预加载相关值
    private static HashMap<String, Double> videoBitratesByQuality = new HashMap<String, Double>() {
        {
            put(qualityLevels[0], 0.095);
            put(qualityLevels[1], 0.25);
            put(qualityLevels[2], 0.625);
        }
    };
    /**
     * Fallback values used instead when the prefix is exactly smallVideoPrefix; after scaling,
     * "high" gives 2.5 × 1048576 = 2621440 bytes.
     */
    private static HashMap<String, Double> smallVideoBitratesByQuality = new HashMap<String, Double>() {
        {
            put(qualityLevels[0], 0.5);
            put(qualityLevels[1], 1.25);
            put(qualityLevels[2], 2.5);
        }
    };

    private JSONObject config;

    private ServerConfigManager serverConfig;

    /**
     * Volatile so the double-checked lazy creation in get publishes a fully built instance to
     * other threads.
     */
    private volatile static PlayerConfigManager instance = null;

    public static PlayerConfigManager get(Context context) {
        if (instance == null) {
            synchronized (PlayerConfigManager.class) {
                if (instance == null) {
                    instance = new PlayerConfigManager(context);
                }
            }
        }
        return instance;
    }

    private PlayerConfigManager(Context context) {
        serverConfig = ServerConfigManager.getInstance(context);
        // The callback reparses only when the changed keys include PlayerConfig.
        serverConfig.registerConfigChangedListener((keyList, configManager) -> {
            onConfigChange(keyList, configManager);
        });
        updateConfig();
    }

    /**
     * True only when the value is the exact string "all"; a missing config, a non-string value or
     * any other string such as "off" gives false.
     */
    public boolean isEnableVanguardAll(String prefix) {
        String type = prefix + vanguardSuffix;
        Object object = getConfigValue(type);
        if (!(object instanceof String)) {
            object = defaultDisabled;
        }
        CommonLog.i(TAG, "getVanguard:prefix=%s, type=%s, ret=%s",
            prefix, type, object != null ? object : "null");
        return TextUtils.equals((String) object, vanguardAllValue);
    }

    public boolean isEnablePreload(String prefix) {
        String type = prefix + enablePreloadKey;
        Object object = getConfigValue(type);
        CommonLog.i(TAG, "isEnablePreload:prefix=%s, type=%s, ret=%s",
            prefix, type, object != null ? object : "null");
        // Accepts a JSON boolean or a string; Boolean.parseBoolean treats "true" in any letter
        // case as true and every other string as false, and other types fall to the default false.
        if (object instanceof Boolean) {
            return (Boolean) object;
        } else if (object instanceof String) {
            return Boolean.parseBoolean((String) object);
        }
        return defaultPreloadEnabled;
    }

    public long getPreloadSize(String prefix, int quality) {
        String type = prefix + preloadSizeKey;
        // Out-of-range quality values are mapped to 1, so quality 5 reads the "standard" level.
        if (quality < 0 || quality >= qualityLevels.length) {
            quality = 1;
        }
        Object object = getConfigValue(type);
        // The preload_size value may be a JSON object keyed by level name, e.g.
        // {"low":0.1,"high":0.8}; a plain number is used for every quality.
        if (object instanceof JSONObject) {
            object = ((JSONObject) object).get(qualityLevels[quality]);
        }
        // No usable number (absent key, null config, non-numeric value or missing level) falls
        // back to the built-in table: a regular prefix at quality 0 gets 0.095, which gives 99614
        // bytes after truncation.
        if (!(object instanceof Number)) {
            if (smallVideoPrefix.equals(prefix)) {
                object = smallVideoBitratesByQuality.get(qualityLevels[quality]);
            } else {
                object = videoBitratesByQuality.get(qualityLevels[quality]);
            }
            if (object == null) {
                object = defaultPreloadSize;
            }
        }
        // The value is clamped by checkBitrate before scaling, and the long cast truncates, so a
        // configured 3 becomes 2.5 and yields 2621440.
        long size = (long) (checkBitrate(((Number) object).doubleValue()) * fallbackPreloadSize);
        CommonLog.i(TAG, "getPreloadSize:prefix=%s, key=%s, quality=%d, preload size=%d",
            prefix, type, quality, size);
        return size;
    }

    /**
     * Clamps into [0.05, 2.5]; a configured 0.01 becomes 0.05, which scales to 52428 bytes.
     */
    private  double checkBitrate(Double bitrate) {
        Double minValue = 0.05;
        Double maxValue = 2.5;
        if (bitrate.compareTo(minValue) < 0) {
            bitrate = minValue;
        } else if (bitrate.compareTo(maxValue) > 0) {
            bitrate = maxValue;
        }
        return bitrate;
    }

    public int getCellularNetwork() {
        // This key takes no prefix, unlike the other queries.
        Object object = getConfigValue(cellularNetworkKey);
        // Accepts a JSON integer or a numeric string; any other type, or a string that
        // Integer.parseInt rejects, returns -1.
        if (object instanceof Integer) {
            return (Integer) object;
        } else if (object instanceof String) {
            try {
                return Integer.parseInt((String) object);
            } catch (NumberFormatException e) {
                CommonLog.e(TAG, e, "getCellularNetwork:invalid value:");
            }
        }
        return unknownCellularNetwork;
    }

    private void setConfig(JSONObject config) {
        this.config = config;
    }

    private Object getConfigValue(String key) {
        // Null before a successful parse or after an empty or malformed PlayerConfig string, so
        // every getter returns its default.
        if (config == null) {
            return null;
        }
        return config.get(key);
    }

    /**
     * Returns null for an empty string and for input that fastjson cannot parse; the exception is
     * only logged.
     */
    private JSONObject parseConfig(String configString) {
        if (TextUtils.isEmpty(configString)) {
            CommonLog.w(TAG, "parseConfig:get empty config json");
            return null;
        }
        JSONObject config = null;
        try {
            CommonLog.i(TAG, "parseConfig:playerconfig=%s", configString);
            config = JSON.parseObject(configString);
        } catch (Exception e) {
            CommonLog.e(TAG, e, "parseConfig:parseConfig error:");
        }
        return config;
    }

    private void updateConfig() {
        // Reads the raw string fresh on each update, so a PlayerConfig key that is no longer
        // stored leads to a null config and defaults.
        String configString = (String) serverConfig.getConfigValue(playerConfigKey);
        setConfig(parseConfig(configString));
    }

    private void onConfigChange(List<String> keyList, ServerConfigManager serverConfig) {
        // Ignores change batches that do not mention PlayerConfig, so unrelated keys cause no
        // reparse.
        if (keyList == null || keyList.size() <= 0) {
            return;
        }
        if (!keyList.contains(playerConfigKey)) {
            return;
        }
        updateConfig();
    }
}
