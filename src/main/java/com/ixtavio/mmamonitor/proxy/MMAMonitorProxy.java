/*
 * Process-wide entry point for this monitoring API: a lazily created singleton that forwards each
 * MMAMonitorApi call unchanged to the one MMAMonitorImpl held in delegate. The proxy adds no
 * checks or exception handling of its own; that happens in the delegate.
 */
package com.ixtavio.mmamonitor.proxy;

import android.content.Context;
import android.view.View;

import com.ixtavio.mmamonitor.api.MMAMonitorApi;
import com.ixtavio.mmamonitor.api.MMAMonitorImpl;

public class MMAMonitorProxy implements MMAMonitorApi {

    private static final byte[] LOCK = new byte[0];
    private static volatile MMAMonitorProxy sInstance = null;
    private MMAMonitorApi delegate;

    private MMAMonitorProxy() {
        delegate = new MMAMonitorImpl();
    }

    /**
     * Double-checked locking. The volatile field lets the fast path skip the lock once an instance
     * exists. The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static MMAMonitorProxy getInstance() {
        if (null == sInstance) {
            synchronized (LOCK) {
                if (null == sInstance) {
                    sInstance = new MMAMonitorProxy();
                }
            }
        }
        return sInstance;
    }


    /**
     * 打开log功能
     *
     */
    @Override
    public void openDebugLog() {
        delegate.openDebugLog();
    }

    @Override
    public void init(Context context, String appKey) {
        delegate.init(context,appKey);
    }

    @Override
    public void onExpose(String traceUrl, View view) {
        delegate.onExpose(traceUrl,view);
    }

    @Override
    public void onClick(String traceUrl) {
        delegate.onClick(traceUrl);
    }

    @Override
    public void onVideoExpose(String traceUrl, View view, int progress) {
        delegate.onVideoExpose(traceUrl,view,progress);
    }

    @Override
    public void stop(String traceUrl) {
        delegate.stop(traceUrl);
    }
}
