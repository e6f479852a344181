/*
 * Routes ad tracking events to one of two monitors. URLs that ViewabilityUrlChecker accepts go to
 * AdVAMonitor, and all others go to AdMonitor.reportMonitor. If AdVAMonitor fails, the same URL
 * falls back to AdMonitor. The list overloads only loop over the single-URL methods. init stores
 * brand and region first, then initialises both monitors.
 */
package com.ixtavio.monitor.impl;

import android.content.Context;
import android.view.View;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.biz.ext.RegionTool;
import com.ixtavio.monitor.api.params.InitParams;
import com.ixtavio.monitor.viewability.ViewabilityUrlChecker;
import com.ixtavio.monitor.own.api.AdMonitor;
import com.ixtavio.monitor.third.api.AdVAMonitor;

import java.util.List;

public class MonitorImpl implements AdMonitorApi {
    @Override
    public void openDebugLog() {
        // Neither this method nor init has a try block, so exceptions from either monitor reach
        // the caller; the event methods below catch theirs.
        AdMonitor.getInstance().openDebugLog();
        AdVAMonitor.getInstance().openDebugLog();
    }

    @Override
    public void init(Context context, String brand,String region, InitParams params) {
        BrandTool.setBrand(context, brand);
        RegionTool.setRegion(context, region);
        AdMonitor.getInstance().init(context);
        AdVAMonitor.getInstance().init(context);
    }

    @Override
    public void onViewabilityExpose(Context context, String traceUrl, View view) {
        try {
            // A null context throws here and is caught by the outer block, so the event is dropped
            // with a warning. The application context is passed on instead of the caller's.
            Context mContext = context.getApplicationContext();
            if (ViewabilityUrlChecker.isViewabilityUrl(traceUrl)) {
                try {
                    AdVAMonitor.getInstance().onExpose(mContext, traceUrl, view);
                } catch (Exception e) {
                    CmnLogger.w("ContentValues", "", e);
                    AdMonitor.getInstance().reportMonitor(mContext, traceUrl);
                }
            } else {
                AdMonitor.getInstance().reportMonitor(mContext, traceUrl);
            }
        } catch (Exception e) {
            CmnLogger.w("ContentValues", "", e);
        }

    }

    @Override
    public void onVideoViewabilityExpose(Context context, String videoUrl, View view, int timeMill) {
        try {
            Context mContext = context.getApplicationContext();
            if (ViewabilityUrlChecker.isViewabilityUrl(videoUrl)) {
                try {
                    AdVAMonitor.getInstance().onVideoExpose(mContext, videoUrl, view,timeMill);
                } catch (Exception e) {
                    CmnLogger.w("ContentValues", "", e);
                    AdMonitor.getInstance().reportMonitor(mContext, videoUrl);
                }
            } else {
                AdMonitor.getInstance().reportMonitor(mContext, videoUrl);
            }
        } catch (Exception e) {
            CmnLogger.w("ContentValues", "", e);
        }
    }

    @Override
    public void onClick(Context context, String clickUrl) {
        try {
            Context mContext = context.getApplicationContext();
            if (ViewabilityUrlChecker.isViewabilityUrl(clickUrl)) {
                try {
                    AdVAMonitor.getInstance().onClick(mContext, clickUrl);
                } catch (Exception e) {
                    CmnLogger.w("ContentValues", "", e);
                    AdMonitor.getInstance().reportMonitor(mContext, clickUrl);
                }
            } else {
                AdMonitor.getInstance().reportMonitor(mContext, clickUrl);
            }
        } catch (Exception e) {
            CmnLogger.w("ContentValues", "", e);
        }
    }

    @Override
    public void onViewabilityExpose(Context context, List<String> eventTrackUrls, View view) {
        // A null or empty list reports nothing. Each single-URL call catches its own exceptions,
        // so one failing URL does not stop the rest: for [a, b] with a failing, b is still
        // reported.
        if (eventTrackUrls != null && eventTrackUrls.size() > 0) {
            for (String url : eventTrackUrls) {
                onViewabilityExpose(context, url,view);
            }
        }
    }

    @Override
    public void onVideoViewabilityExpose(Context context, List<String> videoUrl, View view, int timeMill) {
        // Same null-or-empty guard and per-URL isolation as the list form of onViewabilityExpose,
        // with timeMill passed to every URL.
        if (videoUrl != null && videoUrl.size() > 0) {
            for (String url : videoUrl) {
                onVideoViewabilityExpose(context, url,view,timeMill);
            }
        }
    }

    @Override
    public void onClick(Context context, List<String> clickUrl) {
        if (clickUrl != null && clickUrl.size() > 0) {
            for (String url : clickUrl) {
                onClick(context, url);
            }
        }
    }

}
