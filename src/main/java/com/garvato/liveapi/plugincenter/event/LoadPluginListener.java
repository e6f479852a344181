/*
 * Callback contract for a plugin load: Result lists the outcome, from success through many kinds
 * of failure, and onFinish receives the plugin together with that outcome. onFinish is marked
 * @MainThread, and SinglePluginInfo.onFinish posts its calls to the main thread.
 */
package com.garvato.liveapi.plugincenter.event;

import androidx.annotation.MainThread;

import com.garvato.liveapi.plugincenter.SinglePluginInfo;

public interface LoadPluginListener {
    enum Result {
        SUCCEED,

        CLOSED,

        HAD_STARTED,

        OTHER_PLUGIN_HAD_START,

        SMALL_CONFIG_UPDATE_FAIL,

        SMALL_SETUP_FAILED,

        GET_PLUGIN_INFO_FAILED,

        PLUGIN_CONFIG_UPDATE_FAILED,

        NOT_IN_CONFIG,

        NOT_IN_PLUGIN_CENTER,

        TIME_OUT,

        PLUGIN_LOADER_NOT_INIT,

        UNKNOWN_FAILED,

        NOT_SUPPORT,
    }

    /**
     * 1000 × 60 = 60,000 ms, that is, one minute.
     */
    long TIMEOUT_MS = 1000L * 60;

    @MainThread
    void onFinish(SinglePluginInfo plugInfo, Result result);
}
