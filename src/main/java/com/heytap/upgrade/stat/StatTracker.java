/*
 * Reports stat events to a replaceable StatSink after merging a shared context map into each
 * event's attributes. Callers add context at startup or before events. onEvent then copies it into
 * the event map, logs the result when AppUtils.isDebug() is true, and forwards the event with a
 * value of 0. Until setStatImpl installs another sink, the default sink makes every report return
 * false.
 */
package com.heytap.upgrade.stat;

import android.text.TextUtils;

import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.util.AppUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatTracker {

    private static String TAG = "upgrade_stat";

    private static StatSink statSink = new NoopStatSink();

    /**
     * Concurrent map, so context can be added from one thread while another thread reports.
     */
    private static Map<String, String> sContextMap = new ConcurrentHashMap<String, String>();

    public static boolean onEvent(String strCategory, String strEvent, Map<String, String> mapEventValue) {
        if (TextUtils.isEmpty(strCategory) ||
                TextUtils.isEmpty(strEvent) ||
                null == mapEventValue
        ) return false;
        try {
            // This writes into the caller's map. If that map rejects writes, the error is
            // swallowed and the event goes out without context.
            mapEventValue.putAll(sContextMap);
        } catch (Exception e) {
            //do nothing
        }
        printStatLog(strCategory, strEvent, mapEventValue);
        boolean result = statSink.onEvent(strCategory, strEvent, 0, mapEventValue);
        return result;
    }

    /**
     * 数据统计
     */
    public static boolean onEvent(String strEvent, Map<String, String> mapEventValue) {
        return onEvent(StatConstants.CATEGORY, strEvent, mapEventValue);
    }

    public static boolean onEvent(String strEvent) {
        // Passes the shared context map itself, so the sink receives the live map rather than a
        // copy.
        return onEvent(StatConstants.CATEGORY, strEvent, sContextMap);
    }

    /**
     * 初始化上下文参数，可以在应用初始化时放进去；会合并到每个事件的参数中
     * 如有重复key，此变量会覆盖事件参数
     */
    public static void initContextInfo(Map<String, String> mapContext) {
        if (null != mapContext)
            try {
                sContextMap.putAll(mapContext);
            } catch (Exception e) {
                //do nothing
            }

    }

    /**
     * 添加上下文参数，可以在打点之前放进去；会合并到每个事件的参数中
     * 如有重复key，此变量会覆盖事件参数
     */
    public static void addContextInfo(Map<String, String> mapContext) {
        if (null != mapContext)
            try {
                sContextMap.putAll(mapContext);
            } catch (Exception e) {
                //do nothing
            }
    }

    /**
     * 添加上下文参数，可以在打点之前放进去；已存在的key会被覆盖
     */
    public static void addContextInfo(String strKey, String strValue) {
        try {
            // ConcurrentHashMap throws on a null key or value. That is caught here, so such a pair
            // is silently dropped.
            sContextMap.put(strKey, strValue);
        } catch (Exception e) {
            //do nothing
        }
    }

    private static void printStatLog(String category, String event, Map<String, String> mapEventValue) {
        if (AppUtils.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[category:").append(category).append("]");
            builder.append("[name:").append(event).append("]");
            // The value slot is always printed empty; for example, one attribute gives
            // [category:2052][name:201][value:][remark:x].
            builder.append("[value:").append("]");
            if (mapEventValue != null) {
                Iterator<String> ks = mapEventValue.keySet().iterator();
                String key = null;
                while (ks.hasNext()) {
                    key = ks.next();
                    builder.append("[").append(key).append(":").append(mapEventValue.get(key)).append("]");
                }
            }
            UpgradeLog.w(TAG, builder.toString());
        }
    }

    public static void setStatImpl(StatSink sink) {
        statSink = sink;
    }

}
