/*
 * Implements MMAMonitorApi by forwarding each call to the shared Countly tracker, which the
 * constructor fetches once and keeps in the only field. Each method wraps its call in a try block
 * and logs any Exception as a warning, so tracker exceptions are not thrown to the caller. The
 * constructor itself has no try block.
 */
package com.ixtavio.mmamonitor.api;

import android.content.Context;
import android.view.View;

import cn.com.pridevel.mobile.tracking.api.Countly;

import com.ixtavio.cmn.an.log.CmnLogger;

public class MMAMonitorImpl implements MMAMonitorApi {
    private Countly tracker;

    public MMAMonitorImpl() {
        tracker = Countly.sharedInstance();
    }

    @Override
    public void openDebugLog() {
        try {
            tracker.setLogState(true);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }
    }

    @Override
    public void init(Context context, String action) {
        try {
            // The action argument fills the interface's appKey slot and is handed to the tracker
            // unchanged.
            tracker.init(context, action);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }
    }

    @Override
    public void onExpose(String traceUrl, View view) {
        try {
            tracker.onExpose(traceUrl, view);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }
    }

    @Override
    public void onClick(String  traceUrl) {
        try {
            tracker.onClick(traceUrl);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }
    }

    @Override
    public void onVideoExpose(String traceUrl, View view, int progress) {
        try {
            tracker.onVideoExpose(traceUrl, view,progress);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }

    }

    @Override
    public void stop(String  traceUrl) {
        try {
            tracker.stop(traceUrl);
        } catch (Exception e) {
            CmnLogger.w("MMAMonitorImpl", "",e);
        }
    }
}
