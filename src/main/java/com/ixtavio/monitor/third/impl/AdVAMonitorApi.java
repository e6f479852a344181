/*
 * Declares the third-party measurement operations shared by the public AdVAMonitor facade and
 * AdVAMonitorImpl, so the facade forwards each call one for one.
 */
package com.ixtavio.monitor.third.impl;

import android.content.Context;
import android.view.View;

public interface AdVAMonitorApi {
    void openDebugLog();

    void init(Context context);

    void onExpose(Context context, String thirdMonitorUrl, View adView);

    void onClick(Context context, String thirdMonitorUrl);

    void onVideoExpose(Context context, String thirdMonitorUrl, View videoView, int videoPlayType);

    void stop(Context context, String link);
}
