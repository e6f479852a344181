/*
 * Wraps the shared measurement proxy and initialises it lazily. Each event method first calls
 * ensureInitialized, which runs init with a fixed remote config location when no init has
 * completed yet.
 */
package com.ixtavio.monitor.third.impl;

import android.content.Context;
import android.view.View;

import com.ixtavio.mmamonitor.proxy.MMAMonitorProxy;

public class AdVAMonitorImpl implements AdVAMonitorApi {
    private MMAMonitorProxy monitor;
    private volatile boolean initialized = false;

    public AdVAMonitorImpl() {
        this.monitor = MMAMonitorProxy.getInstance();
    }

    public void openDebugLog() {
        this.monitor.openDebugLog();
    }

    public void init(Context context) {
        monitor.init(context, "https://sdkconfig.example/common/track/sdkconfig.xml");
        // Set only after the proxy init returns, so if that call throws, the flag stays false and
        // the next event tries again.
        initialized = true;
    }

    public void onExpose(Context context, String thirdMonitorUrl, View adView) {
        this.ensureInitialized(context);
        this.monitor.onExpose(thirdMonitorUrl, adView);
    }

    public void onClick(Context context, String thirdMonitorUrl) {
        this.ensureInitialized(context);
        this.monitor.onClick(thirdMonitorUrl);
    }

    public void onVideoExpose(Context context, String thirdMonitorUrl, View videoView, int videoPlayType) {
        this.ensureInitialized(context);
        this.monitor.onVideoExpose(thirdMonitorUrl, videoView, videoPlayType);
    }

    public void stop(Context context, String link) {
        this.ensureInitialized(context);
        this.monitor.stop(link);
    }

    /**
     * The context passed with whichever event comes first is the one used for the proxy init.
     */
    private void ensureInitialized(Context context) {
        if (!this.initialized) {
            this.init(context);
        }

    }
}
