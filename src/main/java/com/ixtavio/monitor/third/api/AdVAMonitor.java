/*
 * Offers a singleton facade for third-party ad measurement. Exposure, click, video exposure and
 * stop calls go unchanged to one AdVAMonitorImpl, which initialises its proxy on first use if init
 * was not called.
 */
package com.ixtavio.monitor.third.api;

import android.content.Context;
import android.view.View;

import com.ixtavio.monitor.third.impl.AdVAMonitorApi;
import com.ixtavio.monitor.third.impl.AdVAMonitorImpl;

/**
 * 第三方监测类。<p>
 *
 */
public class AdVAMonitor implements AdVAMonitorApi {
    private AdVAMonitorApi mIAdVAMonitor;

    private AdVAMonitor() {
        this.mIAdVAMonitor = new AdVAMonitorImpl();
    }

    private static final byte[] LOCK = new byte[0];
    /**
     * Volatile so threads passing the unlocked check in getInstance see a fully built instance.
     */
    private static volatile AdVAMonitor sAdVAMonitor = null;

    /**
     * Same double-checked locking on LOCK as the other monitor singletons.
     */
    public static AdVAMonitor getInstance() {
        if (null == sAdVAMonitor) {
            synchronized (LOCK) {
                if (null == sAdVAMonitor) {
                    sAdVAMonitor = new AdVAMonitor();
                }
            }
        }
        return sAdVAMonitor;
    }

    /**
     * Values for the videoPlayType argument of onVideoExpose, handed through to the proxy
     * unchanged.
     */
    public static final int VIDEO_PLAY_TYPE_UNKNOWN = 0;
    public static final int VIDEO_PLAY_TYPE_AUTO = 1;
    public static final int VIDEO_PLAY_TYPE_MANUAL = 2;

    public void openDebugLog() {
        mIAdVAMonitor.openDebugLog();
    }

    @Override
    public void init(Context context) {
        mIAdVAMonitor.init(context);
    }

    @Override
    public void onExpose(Context context, String thirdMonitorUrl, View adView) {
        mIAdVAMonitor.onExpose(context, thirdMonitorUrl, adView);
    }

    @Override
    public void onClick(Context context, String thirdMonitorUrl) {
        mIAdVAMonitor.onClick(context, thirdMonitorUrl);
    }

    @Override
    public void onVideoExpose(Context context, String thirdMonitorUrl, View videoView, int videoPlayType) {
        mIAdVAMonitor.onVideoExpose(context, thirdMonitorUrl, videoView, videoPlayType);
    }

    @Override
    public void stop(Context context, String link) {
        // Like the other event calls, the implementation initialises first if needed.
        mIAdVAMonitor.stop(context, link);
    }

}
