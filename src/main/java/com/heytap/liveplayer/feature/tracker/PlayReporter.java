/*
 * Static helpers that send playback statistics events through ModelStat. Each named helper funnels
 * into report with a fixed stat id and the same category. When page info is given, report merges
 * the page's tracking parameters into the caller's fields before firing.
 */
package com.heytap.liveplayer.feature.tracker;

import android.content.Context;

import com.heytap.live.app_instance.util.JsonUtils;
import com.heytap.live.statistic_api.stat.ModelStat;
import com.heytap.livecommon.bean.SourcePageInfo;

import java.util.Map;

/**
 * 视频播放埋点上报
 */
public class PlayReporter {
    /**
     * With page info, the stat is built from its page, module and position and given cate as its
     * category. Without page info, cate goes straight to the shorter newStat and no tracking
     * parameters are added.
     */
    public static void report(Context ctx, String statId, String cate,
                              SourcePageInfo videoInfo, Map<String, String> map) {
        ModelStat stat;
        if (videoInfo != null) {
            // The map returned by the merge replaces the caller's reference, and it is that map
            // that with sends.
            map = JsonUtils.toMap(videoInfo.getTrackParam(), map);
            stat = ModelStat.newStat(ctx, videoInfo.getPageID(),
                    videoInfo.getModulePos(), videoInfo.getModuleID(),
                    videoInfo.getPosition(), 0);
            stat.statId(statId).category(cate);
        } else {
            stat = ModelStat.newStat(ctx, cate, null);
            stat.statId(statId);
        }
        // Fields are attached only after the stat is built and labelled, and fire sends the event.
        stat.with(map);
        stat.fire();
    }

    public static void reportClickPlay(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185158", "10053", videoInfo, map);
    }

    public static void reportStartPlay(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185031", "10053", videoInfo, map);
    }

    public static void reportPausePlay(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185032", "10053", videoInfo, map);
    }

    public static void reportPlayError(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185033", "10053", videoInfo, map);
    }

    public static void reportPlayTime(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185034", "10053", videoInfo, map);
    }

    public static void reportPlayResult(Context ctx, SourcePageInfo videoInfo, Map<String, String> map) {
        report(ctx, "20185035", "10053", videoInfo, map);
    }
}
