/*
 * Static relay for stat events. init stores one listener and logs it at debug level, and
 * onBaseEvent passes each event to that listener unchanged.
 */
package com.heytap.longvideo.api.stat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 统计上报
 */
public class StatFacade {
    public static final String TAG = "StatInstance";

    /**
     * Package-private, so other classes in this package can read or replace the listener directly.
     */
    static StatEventListener statListener;

    public static void init(StatEventListener listener) {
        Log.d(TAG, "statistic: " + listener);
        statListener = listener;
    }

    /**
     * 转发统计事件，未设置回调时忽略
     */
    public static void onBaseEvent(Context context, String appId, String moduleId, String actionId, Map<String, String> params) {
        if (statListener != null) {
            statListener.onBaseEvent(context, appId, moduleId, actionId, params);
        }
    }

}
