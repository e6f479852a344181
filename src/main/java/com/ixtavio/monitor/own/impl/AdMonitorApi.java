package com.ixtavio.monitor.own.impl;

import android.content.Context;

import com.ixtavio.cmn.biz.monitor.MonitorEvent;

import java.util.List;

/**
 * 广告曝光、点击等url监测总控类
 */
public interface AdMonitorApi {
    /**
     * AdMonitorImpl implements this by reinitialising the shared logger in debug mode with base
     * tag "ad_monitor". In AdMonitorImpl, the List overload of reportMonitor returns at once and
     * reports on a pool thread.
     */
    void openDebugLog();

    /**
     * 初始化sdk
     *
     * @param context
     */
    void init(Context context);

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     *
     * @param context
     * @param url     监测链接
     */
    void reportMonitor(Context context, String url);

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     *
     * @param context
     * @param urlList 监测链接集合
     */
    void reportMonitor(Context context, List<String> urlList);

    /**
     * 监测接口。<p>
     * 提供曝光、点击、应用下载、下载开始、下载完成、应用安装、应用激活等url监测上报功能。
     *
     * @param context
     * @param url     监测链接
     * @param event   其他监测上报参数。<p>该参数中的宏替换和监测上报需要结合场景考虑，不做工具函数内部自动化处理
     */
    void reportMonitor(Context context, String url, MonitorEvent event);

    /**
     * 重发上次上报失败的监测<p>
     * 例如网络异常、新闻类广告无网情况下等
     */
    void resendCacheMonitorIfneed();

    /**
     * 宏替换频繁值
     *
     * @param context
     * @param valueType
     * @return
     */
    String macroReplaceUrl(Context context, String valueType);

    /**
     * 宏替换多种值
     *
     * @param context
     * @param valueType
     * @param event
     * @return
     */
    String macroReplaceUrl(Context context, String valueType, MonitorEvent event);
}
