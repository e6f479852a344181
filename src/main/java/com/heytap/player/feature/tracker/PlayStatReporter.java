/*
 * Sends playback statistics events. Each named helper fixes a stat ID and a category and passes
 * them to report. report builds a ModelStat from the SourcePageInfo's page, module and position
 * fields, or from the category alone when info is null. It then adds the client time to the params
 * and fires the stat.
 */
package com.heytap.player.feature.tracker;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.utils.RecStatHelper;

import java.util.Map;

public class PlayStatReporter {
    /**
     * params must be non-null and mutable, because clientTime is put into the caller's own map,
     * which the caller still holds afterward. The info branch sets the category on the built stat,
     * while the null branch passes the category into newStat and sends no page or module fields.
     */
    public static void report(Context context, String statId, String category, SourcePageInfo info, Map<String, String> params) {
        ModelStat stat;

        if (info != null) {
            stat = ModelStat.newStat(
                    context,
                    info.getPageID(),
                    info.getModulePos(),
                    info.getModuleID(),
                    info.getPosition(),
                    0);
            stat.statId(statId).category(category);
        } else {
            stat = ModelStat.newStat(context, category, null);
            stat.statId(statId);
        }
        // Epoch milliseconds at send time; any clientTime key already in the map is overwritten.
        params.put("clientTime", String.valueOf(System.currentTimeMillis()));
        stat.with(params);
        stat.fire();
    }

    public static void reportCacheStart(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180156", "10002", info, params);
    }

    public static void reportCacheError(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180157", "10002", info, params);
    }

    public static void reportStartPlay(Context context, SourcePageInfo info, Map<String, String> params) {
        // The log reads the caller's keys before report adds clientTime, and a missing key is
        // logged as null.
        CommonLog.i(RecStatHelper.playTag, "Code:%s PageID:%s, DocID:%s, Title:%s", "20180031", params.get("pageID"), params.get("docID"), params.get("title"));
        report(context, "20180031", "10002", info, params);
    }

    public static void reportClickPlay(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180158", "10002", info, params);
    }

    /**
     * Unlike the other helpers, this takes params before info and lets the caller choose the stat
     * ID; it is the only helper here that uses category 10001.
     */
    public static void detailItemClickOrShow(Context context, Map<String, String> params, SourcePageInfo info, String statId) {
        report(context, statId, "10001", info, params);
    }

    public static void reportPreparePlay(Context context, SourcePageInfo info, Map<String, String> params){
        report(context, "20180170", "10002", info, params);
    }

    public static void reportInterceptPlay(Context context, SourcePageInfo info, Map<String, String> params){
        report(context, "20180171", "10002", info, params);
    }

    public static void reportPausePlay(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180032", "10002", info, params);
    }

    public static void reportPlayTime(Context context, SourcePageInfo info, Map<String, String> params) {
        // playTime in this log is whatever the caller stored, which for the tracker already
        // includes loading time.
        CommonLog.i(RecStatHelper.playTag, "Code:%s PageID:%s, DocID:%s, Title:%s, PlayTime:%s", "20180034", params.get("pageID"), params.get("docID"), params.get("title"), params.get("playTime"));
        report(context, "20180034", "10002", info, params);
    }

    public static void reportPlayResult(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180035", "10002", info, params);
    }

    public static void reportPlayError(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180033", "10002", info, params);
    }

    public static void reportSourceRedirected(Context context, SourcePageInfo info, Map<String, String> params) {
        report(context, "20180188", "10002", info, params);
    }
}
