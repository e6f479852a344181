package com.heytap.webview.extension.handler;

import android.content.Context;

import com.heytap.webview.extension.activity.RouteRequest;

/**
 * Notified when a RouteRequest launches an activity from the given Context.
 */
public interface ActivityListener {

    /**
     * Activity 启动回调
     *
     * @param context 触发启动的Context
     * @param newRequest 启动请求 {@link RouteRequest}
     */
    void onActivityStart(Context context, RouteRequest newRequest);

}
