/*
 * Contract for monitoring calls keyed by a trace URL, covering setup, exposure, video progress,
 * clicks and stopping.
 */
package com.ixtavio.mmamonitor.api;

import android.content.Context;
import android.view.View;

public interface MMAMonitorApi {

    void openDebugLog();

    void init(Context context, String appKey);

    void onExpose(String traceUrl, View view);

    void onClick(String traceUrl);

    void onVideoExpose(String traceUrl, View view, int progress);

    void stop(String traceUrl);
}
