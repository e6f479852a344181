/*
 * Sends media config values to the engine singleton, which is fetched again on each call.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 媒体设置
 */
public class MediaConfigDelegate {
    private static final String TAG = "MediaConfigDelegate";

    public void setMediaConfig(int configKey, int configVal) {
        MLog.info(TAG, "setMediaConfig: configKey:%d, configVal:%d", configKey, configVal);

        // A single pair is wrapped in a one-entry map so both overloads use the same engine call,
        // setConfigs with 0 as its first argument.
        Map<Integer, Integer> configMap = new HashMap<>();
        configMap.put(configKey, configVal);

        MediaEngine mediaSdk = MediaEngine.MediaEngineHolder.get();
        mediaSdk.setConfigs(0, configMap);
    }

    public void setMediaConfig(Map<Integer, Integer> configMap) {
        MLog.info(TAG, "setMediaConfig: configs:" + configMap);

        MediaEngine mediaSdk = MediaEngine.MediaEngineHolder.get();
        mediaSdk.setConfigs(0, configMap);
    }
}
