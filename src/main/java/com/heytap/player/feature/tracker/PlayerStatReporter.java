/*
 * Sends player-page statistics events through ModelStat. Each public report method is a thin
 * wrapper that hands a fixed event code and the category "10002" to reportEvent. reportEvent
 * builds the stat from the SourcePageInfo slot when one is given, or from the category alone. It
 * then stamps the caller's map with a clientTime entry, copies every entry in, and fires the
 * event. The error and progress reports also log a few map fields before sending.
 */
package com.heytap.player.feature.tracker;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.utils.RecStatHelper;

import java.util.Map;

/**
 * 播放页统计
 */
public class PlayerStatReporter {

    /**
     * params must be non-null and writable, because a clientTime entry is put straight into the
     * caller's map. That entry stays in the map after the call returns.
     */
    public static void reportEvent(Context context, String code, String category, SourcePageInfo pageInfo, Map<String, String> params) {
        ModelStat mStat;
        // With page info, the stat carries page ID, module position, module ID and position, with
        // 0 as the last argument, and the category is set afterwards. Without it, the category
        // goes in at creation and only the stat ID is set.
        if (null != pageInfo) {
            mStat = ModelStat.createWithPageSlot(context,
                    pageInfo.getPageID(), pageInfo.getModulePos(), pageInfo.getModuleID(), pageInfo.getPosition(), 0);
            mStat.setStatId(code).setCategory(category);
        } else {
            mStat = ModelStat.createWithCategory(context, category, null);
            mStat.setStatId(code);
        }
        // This is written before putAll, so a clientTime supplied by the caller is always replaced
        // with the current epoch milliseconds.
        params.put("clientTime", String.valueOf(System.currentTimeMillis()));
        mStat.putAll(params);
        // Fired last, so every entry copied in above is attached to the event.
        mStat.fire();
    }

    /**
     * 进入播放页
     */
    public static void reportEntry(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180156", "10002", pageInfo, params);
    }

    /**
     * 退出播放页
     */
    public static void reportExit(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180157", "10002", pageInfo, params);
    }

    /**
     * 播放错误上报
     *
     * @param context  应用的上下文
     * @param pageInfo 播放器所在的页面信息
     * @param params   上报参数信息
     */
    public static void reportError(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        // The logged fields are read from params by key, so any key the caller did not supply is
        // logged as null.
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s", "20180031", params.get("pageID"), params.get("docID"), params.get("title"));
        reportEvent(context, "20180031", "10002", pageInfo, params);
    }

    public static void reportPause(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180158", "10002", pageInfo, params);
    }

    public static void reportSeek(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180170", "10002", pageInfo, params);
    }

    /**
     * 重播
     */
    public static void reportReplay(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180171", "10002", pageInfo, params);
    }

    public static void reportShare(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180032", "10002", pageInfo, params);
    }

    /**
     * 统计正在播放进度
     *
     * @param context  应用的上下文
     * @param pageInfo 播放器所在的页面信息
     * @param params   上报参数信息
     */
    public static void reportPlayProgress(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        // Logs the same fields as reportError plus playTime, again read from params and null when
        // absent.
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s, PlayTime:%s",
                "20180034", params.get("pageID"), params.get("docID"), params.get("title"), params.get("playTime"));
        reportEvent(context, "20180034", "10002", pageInfo, params);
    }

    /**
     * 播放完成
     *
     * @param context  应用的上下文
     * @param pageInfo 播放器所在的页面信息
     * @param params   上报参数信息
     */
    public static void reportComplete(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180035", "10002", pageInfo, params);
    }

    /**
     * 统计点击。
     *
     * @param context  应用的上下文
     * @param pageInfo 播放器所在的页面信息
     * @param params   上报参数信息
     */
    public static void reportClick(Context context, SourcePageInfo pageInfo, Map<String, String> params) {
        reportEvent(context, "20180033", "10002", pageInfo, params);
    }

}
