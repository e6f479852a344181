/*
 * Implements the tracking API on the shared MonitorManager: single URLs go straight to its report
 * method, and lists are reported one by one on a pool thread. Macro replacement and cache resend
 * pass straight through.
 */
package com.ixtavio.monitor.own.impl;

import android.content.Context;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.log.LogInitParams;
import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;
import com.ixtavio.cmn.biz.monitor.MonitorEvent;
import com.ixtavio.cmn.biz.monitor.MonitorManager;

import java.util.Iterator;
import java.util.List;

public class AdMonitorImpl implements AdMonitorApi {
    private MonitorManager monitor = MonitorManager.getInstance();

    public AdMonitorImpl() {
    }

    public void openDebugLog() {
        // Reinitialises the shared logger with debug on and the base tag ad_monitor, the same tag
        // the list reporter uses for its warnings.
        CmnLogger.init((new LogInitParams.Builder()).setDebug(true).setBaseTag("ad_monitor").build());
    }

    public void init(Context context) {
        this.monitor.init(context);
    }

    public void reportMonitor(Context context, String url) {
        // A plain URL report is the three-argument form with no event.
        this.reportMonitor(context, url, (MonitorEvent)null);
    }

    public void reportMonitor(final Context context, final List<String> list) {
        // A null or empty list does nothing and schedules no task.
        if(list != null && list.size() > 0) {
            ThreadPoolTool.executeBizTask(new Runnable() {
                public void run() {
                    Iterator<String> iterator = list.iterator();

                    while(iterator.hasNext()) {
                        String url = iterator.next();

                        // Each URL is reported on its own, so if the second of three throws, the
                        // exception is logged and the third is still sent.
                        try {
                            AdMonitorImpl.this.reportMonitor(context, url, (MonitorEvent)null);
                        } catch (Exception e) {
                            CmnLogger.w("ad_monitor", "reportMonitor", e);
                        }
                    }

                }
            });
        }

    }

    public void reportMonitor(Context context, String url, MonitorEvent event) {
        this.monitor.report(context, url, event);
    }

    public void resendCacheMonitorIfneed() {
        this.monitor.reportCacheIfNeed();
    }

    public String macroReplaceUrl(Context context, String url) {
        return this.monitor.macroReplaceUrl(context, url);
    }

    public String macroReplaceUrl(Context context, String url, MonitorEvent event) {
        // Unlike the two-argument form, which calls macroReplaceUrl on the manager, this one calls
        // replaceUrl and passes the event along.
        return this.monitor.replaceUrl(context, url, event);
    }
}
