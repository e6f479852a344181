/*
 * Gives callers one process-wide entry point for reporting ad tracking URLs, such as exposures and
 * clicks, and for macro replacement in those URLs. The lazily created singleton holds one
 * AdMonitorImpl and forwards every call to it unchanged, so threading and failure handling come
 * from that implementation.
 */
package com.ixtavio.monitor.own.api;

import android.content.Context;

import com.ixtavio.cmn.biz.monitor.MonitorEvent;
import com.ixtavio.monitor.own.impl.AdMonitorApi;
import com.ixtavio.monitor.own.impl.AdMonitorImpl;

import java.util.List;

/**
 * 广告曝光、点击等url监测总控类
 *
 */
public class AdMonitor implements AdMonitorApi {
    /**
     * Set once in the private constructor and never reassigned, so every call on the singleton
     * shares one implementation instance.
     */
    private AdMonitorApi mIAdMonitor;

    private AdMonitor() {
        this.mIAdMonitor = new AdMonitorImpl();
    }

    private static final byte[] LOCK = new byte[0];
    /**
     * Volatile so the unlocked read in getInstance never sees a reference to a partly constructed
     * instance.
     */
    private static volatile AdMonitor sAdMonitor = null;

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test under LOCK stops two racing threads from each building one.
     */
    public static AdMonitor getInstance() {
        if (null == sAdMonitor) {
            synchronized (LOCK) {
                if (null == sAdMonitor) {
                    sAdMonitor = new AdMonitor();
                }
            }
        }
        return sAdMonitor;
    }

    @Override
    public void openDebugLog() {
        mIAdMonitor.openDebugLog();
    }

    public void init(Context context) {
        mIAdMonitor.init(context);
    }

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     * @param context
     * @param url 监测链接
     */
    public void reportMonitor(Context context, String url) {
        mIAdMonitor.reportMonitor(context, url);
    }

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     * @param context
     * @param urlList 监测链接集合
     */
    public void reportMonitor(Context context, List<String> urlList) {
        // Returns at once; the implementation sends the URLs later on a pool thread.
        mIAdMonitor.reportMonitor(context, urlList);
    }

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     * @param context
     * @param url 监测链接
     * @param event 其他监测上报参数。<p>该参数中的宏替换和监测上报需要结合场景考虑，不做工具函数内部自动化处理
     */
    public void reportMonitor(Context context, String url, MonitorEvent event) {
        mIAdMonitor.reportMonitor(context, url, event);
    }

    /**
     * 重发上次上报失败的监测<p>
     * 例如网络异常、新闻类广告无网情况下等
     */
    public void resendCacheMonitorIfneed() {
        mIAdMonitor.resendCacheMonitorIfneed();
    }

    /**
     * 宏替换频繁值
     *
     * @param context
     * @param valueType
     * @return
     */
    @Override
    public String macroReplaceUrl(Context context, String valueType) {
        return mIAdMonitor.macroReplaceUrl(context,valueType);
    }

    /**
     * 宏替换多种值
     *
     * @param context
     * @param valueType
     * @param event
     * @return
     */
    @Override
    public String macroReplaceUrl(Context context, String valueType, MonitorEvent event) {
        return mIAdMonitor.macroReplaceUrl(context,valueType,event);
    }
}
