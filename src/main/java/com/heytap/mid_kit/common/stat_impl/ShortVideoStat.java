/*
 * Sends short-video analytics events through ModelStat. Each static method starts a new stat for
 * the given Context, stamps it with its own event id and the shared category code, attaches the
 * caller's values under fixed key names, and fires it. The methods share no state beyond the
 * category constant, so they can be called in any order. None of them checks or converts its
 * arguments: whatever the caller passes goes straight to ModelStat.with.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class ShortVideoStat {

    /**
     * Category code attached to every event in this class, so they all share one category while
     * the statId tells them apart.
     */
    private static final String category = "10007";


    /**
     * Start-of-play event with id 20090080. It carries the same keys and argument order as
     * reportPlayCnt and differs only in the event id.
     */
    public static void reportStartPlay(Context context, String videoType, String docId, String fromID, String title, String ad, String newSource, String sorceMedia, String channelCategory, String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090080")
                .category(category)
                .with("docID", docId)
                .with("title", title)
                .with("fromID", fromID)
                .with("ad", ad)
                .with("videoType", videoType)
                .with("newSource", newSource)
                .with("sourceMedia",sorceMedia)
                .with("channelCategory",channelCategory)
                .with("smallVideoFeature", smallVideoFeature)
                .fire();
    }


    /**
     * Play-count event with id 20090081. The parameter sorceMedia is sent under the key
     * sourceMedia.
     */
    public static void reportPlayCnt(Context context, String videoType, String docId, String fromID, String title, String ad, String newSource, String sorceMedia,String channelCategory, String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090081")
                .category(category)
                .with("docID", docId)
                .with("title", title)
                .with("fromID", fromID)
                .with("ad", ad)
                .with("videoType", videoType)
                .with("newSource", newSource)
                .with("sourceMedia", sorceMedia)
                .with("channelCategory",channelCategory)
                .with("smallVideoFeature", smallVideoFeature)
                .fire();
    }

    /**
     * Pause event with id 20090082. The argument order differs from reportStartPlay: fromID and
     * title come before docId, and position is an int. A positional call copied from the start
     * event would therefore put values under the wrong keys.
     */
    public static void reportPlayPause(Context context, String videoType, String fromID, String title, String docId, int position, String ad,
    String channelCategory,String newsSource, String sorceMedia,String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090082")
                .category(category)
                .with("position", position)
                .with("channelCategory", channelCategory)
                .with("fromID", fromID)
                .with("videoType", videoType)
                .with("newsSource", newsSource)
                .with("docID", docId).with("title", title)
                .with("ad", ad)
                .with("sourceMdedia",sorceMedia)
                .with("smallVideoFeature",smallVideoFeature)
                .fire();
    }


    /**
     * Error event with id 20090083. errorWhat and errorExtra are typed as String, so numeric
     * player error values must be converted at the call site.
     */
    public static void reportPlayError(Context context, String videoType, String fromID,
                                       String title, String docId, String errorWhat, String errorExtra
    , String channelCategory,String newsSource, String sorceMedia,String videoUrl,String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090083")
                .category(category)
                .with("errorExtra", errorExtra)
                .with("errorWhat", errorWhat)
                .with("fromID", fromID)
                .with("channelCategory", channelCategory)
                .with("sourceMdedia", sorceMedia)
                .with("newsSource", newsSource)
                .with("videoType", videoType)
                .with("videoUrl", videoUrl)
                .with("docID", docId).with("title", title)
                .with("fromID", fromID)
                .with("smallVideoFeature", smallVideoFeature)
                .fire();
    }


    /**
     * Play-duration event with id 20090084. napps is sent as name and napc as category.
     * channelCategory is the literal "video" for every call rather than a parameter. Times, start
     * position and play count travel as the caller's unconverted strings.
     */
    public static void reportPlayTime(Context context, String title, String url, String videoUrl,  String time, String totalTime,
                                      String startPos, String fromId, String videoType, String napps, String docId,String napc, String ad
                                      ,String newSource,String sorceMedia,String PlayCnt,String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090084")
                .category(category)
                .with("title", title)
                .with("fromID", fromId)
                .with("docID", docId)
                .with("videoType", videoType)
                .with("name", napps)
                .with("category", napc)
                .with("ad", ad)
                .with("channelCategory", "video")
                .with("newSource", newSource)
                .with("sourceMedia", sorceMedia)
                .with("url", url)
                .with("time", time)
                .with("videoUrl", videoUrl)
                .with("totalTime", totalTime)
                .with("startPos", startPos)
                .with("playCnt",PlayCnt)
                .with("smallVideoFeature",smallVideoFeature)
                .fire();
    }

    /**
     * Exposure event with id 20090085, carrying only docID and smallVideoFeature.
     */
    public static void reportExploresure(Context context, String docId, String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090085")
                .category(category)
                .with("docID", docId)
                .with("smallVideoFeature", smallVideoFeature)
                .fire();
    }

    /**
     * Stay-time event with id 20090086. Unlike the play events it sends type, source and viewTime,
     * and it has no smallVideoFeature.
     */
    public static void reportStayTime(Context context, String url, String title, String viewTime, String type, String docId, String source,String sourceMedia) {
        ModelStat.newStat(context)
                .statId("20090086")
                .category(category)
                .with("docID", docId)
                .with("url", url)
                .with("title", title)
                .with("viewTime", viewTime)
                .with("type", type)
                .with("source", source)
                .with("sourceMedia",sourceMedia)
                .fire();
    }

    /**
     * Favorite event with id 20090087; likeField is forwarded as given alongside the document and
     * source values.
     */
    public static void reportFavorite(Context context, String videoType, String fromId, String docId,String sourceMedia, String likeField) {
        ModelStat.newStat(context)
                .statId("20090087")
                .category(category)
                .with("docID", docId)
                .with("videoType", videoType)
                .with("fromID", fromId)
                .with("likeField", likeField)
                .with("sourceMedia", sourceMedia)
                .fire();
    }

    /**
     * Refresh event with id 20090088. isRefresh is an int and is handed to with as a number, not a
     * string.
     */
    public static void reportFresh(Context context, String info, int isRefresh) {
        ModelStat.newStat(context)
                .statId("20090088")
                .category(category)
                .with("info", info)
                .with("isRefresh", isRefresh)
                .fire();
    }

    /**
     * Event 20090095, sent with nothing besides its id and category.
     */
    public static void reportLikeVideoList(Context context) {
        ModelStat.newStat(context)
                .statId("20090095")
                .category(category)
                .fire();
    }

    /**
     * Exit event with id 20090090, carrying exitActions and smallVideoFeature.
     */
    public static void quitSmallVideo(Context context, String exitActions, String smallVideoFeature) {
        ModelStat.newStat(context)
                .statId("20090090")
                .category(category)
                .with("exitActions", exitActions)
                .with("smallVideofeature", smallVideoFeature)
                .fire();
    }

}
