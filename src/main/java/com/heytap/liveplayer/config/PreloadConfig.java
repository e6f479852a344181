/*
 * Lazily created singleton that answers preload and vanguard questions for the player. Preload is
 * always enabled with a fixed length. The vanguard and cellular settings are read from configMap,
 * a map guarded by configLock. setConfig replaces that map whole, and parseConfig turns a JSON
 * object string into such a map with fastjson. While configMap is null every lookup yields null,
 * so getVanguard returns the text "null" and getCellularNetwork returns -1.
 */
package com.heytap.liveplayer.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.yoli.log.LogFacade;

import java.util.Map;

public class PreloadConfig {
    private static final String TAG = "a";
    private static final String CONFIG_TAG = "PlayerConfig";
    private static volatile PreloadConfig instance;
    private static final long defaultPreloadSizeBytes = 1024 * 1024; // 目前其实没有使用
    private static final long defaultPreloadLengthBytes = 1024 * 1024;

    private static final String KEY_PRELOAD_SIZE = "preload_size"; // 目前其实没有使用
    private static final String KEY_VANGUARD = "vanguard";
    private static final String KEY_CELLULAR_NETWORK = "cellular_network";
    private static final String VANGUARD_FIRST = "first";
    private static final int INVALID_VALUE = -1;
    private static final String KEY_ENABLE_PRELOAD = "enable_preload";

    private Map<String, Object> configMap;
    private byte[] configLock = new byte[0];

    private PreloadConfig(Context context) {

    }

    /**
     * Double-checked locking on the volatile field creates one instance; the constructor ignores
     * its context, so which caller's argument arrives first makes no difference.
     */
    public static PreloadConfig get(Context context) {
        if (instance == null) {
            synchronized (PreloadConfig.class) {
                if (instance == null) {
                    instance = new PreloadConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开启预加载
     *
     * @return
     */
    public boolean isEnablePreload() {
        return true;
    }

    /**
     * 预加载长度（字节）
     *
     * @return
     */
    public long getPreloadLength() {
        // 1024 * 1024 * 3 = 3,145,728 bytes, i.e. 3 MiB.
        return defaultPreloadLengthBytes * 3;
    }

    /**
     * 获取先锋
     *
     * @return
     */
    public String getVanguard() {
        Object vanguard = getConfigValue(KEY_VANGUARD);

        if (!(vanguard instanceof String)) {
            return "null";
        }

        return (String) vanguard;
    }

    public boolean isEnableVanguard() {
        // True only when the vanguard value is exactly "first"; any other text, including the
        // "null" fallback, gives false.
        return TextUtils.equals(getVanguard(), VANGUARD_FIRST);
    }

    public int getCellularNetwork() {
        Object cellularNetwork = getConfigValue(KEY_CELLULAR_NETWORK);

        if (cellularNetwork instanceof Integer) {
            return (int) cellularNetwork;
        }
        if (cellularNetwork instanceof String) {
            // A numeric string such as "2" gives 2; a non-numeric string makes Integer.parseInt
            // throw NumberFormatException, which reaches the caller.
            return Integer.parseInt((String) cellularNetwork);
        }

        return INVALID_VALUE;
    }

    private void setConfig(Map<String, Object> config) {
        synchronized (configLock) {
            configMap = config;
        }
    }

    private Object getConfigValue(String key) {
        synchronized (configLock) {
            return configMap == null ? null : configMap.get(key);
        }
    }

    private Map<String, Object> parseConfig(String config) {

        if (TextUtils.isEmpty(config)) {
            LogFacade.w(TAG, "parseConfig get empty config json");
            return null;
        }
        Map<String, Object> result = null;

        try {
            // Text that is not a JSON object fails here; the exception is logged and null is
            // returned, the same result as for empty input.
            result = JSON.parseObject(config).getInnerMap();
        } catch (Exception e) {
            LogFacade.e(TAG, e, "parseConfig error:");
        }
        return result;
    }
}
