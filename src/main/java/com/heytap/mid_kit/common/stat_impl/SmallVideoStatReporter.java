/*
 * Fires small-video analytics events: each method builds a ModelStat with ModelStat.create,
 * without page or block coordinates, sets a fixed stat ID and the shared category "10007", copies
 * its arguments into named params and calls fire() at once. Nothing is queued or kept between
 * calls, and the only state is the category constant.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class SmallVideoStatReporter {

    /**
     * Event category for every method here; methods that take their own category parameter refer
     * to it as SmallVideoStatReporter.category because the parameter shadows it.
     */
    private static final String category = "10007";

    /**
     * Play event: info is sent as title, the category parameter as channelCategory and from as
     * smallVideoFeature.
     */
    public static void reportSmallVideoPlay(Context context, String videoType, String ID, String fromID,
                                            String info, String ad, String sourceType, String mediaName,
                                            String category, String from) {
        ModelStat.create(context)
                .setStatId("20090080")
                .setCategory(SmallVideoStatReporter.category)
                .putParam("docID", ID)
                .putParam("title",info)
                .putParam("fromID",fromID)
                .putParam("ad",ad)
                .putParam("videoType",videoType)
                .putParam("newSource",sourceType)
                .putParam("sourceMedia",mediaName)
                .putParam("channelCategory",category)
                .putParam("smallVideoFeature",from)
                .fire();
    }

    /**
     * Click event with the same keys as reportSmallVideoPlay; only the stat ID differs.
     */
    public static void reportSmallVideoClick(Context context, String videoType, String docID, String fromID,
                                            String videoTitle, String ad, String sourceType, String mediaName,
                                            String category, String from) {
        ModelStat.create(context)
                .setStatId("20090081")
                .setCategory(SmallVideoStatReporter.category)
                .putParam("docID",docID)
                .putParam("title",videoTitle)
                .putParam("fromID",fromID)
                .putParam("ad",ad)
                .putParam("videoType",videoType)
                .putParam("newSource",sourceType)
                .putParam("sourceMedia",mediaName)
                .putParam("channelCategory",category)
                .putParam("smallVideoFeature",from)
                .fire();
    }

    /**
     * The int current is sent as position; mediaName and newsSource go under their own keys beside
     * the video identity fields.
     */
    public static void reportSmallVideoPosition(Context context, String videoType, String fromID, String videoTitle,
                                        String docID, int current, String ad, String channelCategory, String newsSource
                                        , String mediaName, String from) {
        ModelStat.create(context)
                .setStatId("20090082")
                .setCategory(category)
                .putInt("position",current)
                .putParam("channelCategory",channelCategory)
                .putParam("fromID", fromID)
                .putParam("videoType",videoType)
                .putParam("newsSource",newsSource)
                .putParam("docID", docID)
                .putParam("title",videoTitle)
                .putParam("ad",ad)
                .putParam("sourceMdedia",mediaName)
                .putParam("smallVideoFeature", from)
                .fire();
    }

    /**
     * Error event; errorWhat and errorExtra arrive as strings and are passed through unchanged,
     * together with the video URL and identity fields.
     */
    public static void reportSmallVideoError(Context context, String videoType, String fromID, String title,
                                             String docID, String errorWhat, String errorExtra,
                                             String channelCategory, String newsSource, String mediaName,
                                             String videoUrl, String smallFeature) {
        ModelStat.create(context)
                .setStatId("20090083")
                .setCategory(category)
                .putParam("errorExtra",errorExtra)
                .putParam("errorWhat",errorWhat)
                .putParam("fromID",fromID)
                .putParam("channelCategory",channelCategory)
                .putParam("sourceMdedia",mediaName)
                .putParam("newsSource",newsSource)
                .putParam("videoType",videoType)
                .putParam("videoUrl",videoUrl)
                .putParam("docID",docID)
                .putParam("title",title)
                .putParam("fromID",fromID)
                .putParam("smallVideoFeature",smallFeature)
                .fire();
    }

    /**
     * Detail event: channelCategory is always the fixed "video", while the caller's videoCategory
     * goes under category. Timing values such as time, totalTime and startPos are passed as
     * strings.
     */
    public static void reportSmallVideoDetail(Context context, String videoTitle, String url, String videoUrl,
                                              String time, String totalTime, String startPos, String fromID,
                                              String videoType, String name, String docID, String videoCategory,
                                              String ad, String newSource, String mediaName, String playCnt,
                                              String smallFeature) {
        ModelStat.create(context)
                .setStatId("20090084")
                .setCategory(category)
                .putParam("title",videoTitle)
                .putParam("fromID",fromID)
                .putParam("docID",docID)
                .putParam("videoType",videoType)
                .putParam("name",name)
                .putParam("category",videoCategory)
                .putParam("ad",ad)
                .putParam("channelCategory","video")
                .putParam("newSource",newSource)
                .putParam("sourceMedia",mediaName)
                .putParam("url",url)
                .putParam("time",time)
                .putParam("videoUrl",videoUrl)
                .putParam("totalTime",totalTime)
                .putParam("startPos",startPos)
                .putParam("playCnt",playCnt)
                .putParam("smallVideoFeature",smallFeature)
                .fire();
    }

    /**
     * The url argument is sent under docID.
     */
    public static void reportSmallVideoFeature(Context context, String url, String from) {
        ModelStat.create(context)
                .setStatId("20090085")
                .setCategory(category)
                .putParam("docID",url)
                .putParam("smallVideoFeature",from)
                .fire();
    }

    /**
     * View event; viewTime and type are passed through as strings.
     */
    public static void reportSmallVideoView(Context context, String url, String title, String viewTime, String type,
                                             String docID, String source, String sourceMedia) {
        ModelStat.create(context)
                .setStatId("20090086")
                .setCategory(category)
                .putParam("docID",docID)
                .putParam("url",url)
                .putParam("title",title)
                .putParam("viewTime",viewTime)
                .putParam("type",type)
                .putParam("source",source)
                .putParam("sourceMedia",sourceMedia)
                .fire();
    }

    /**
     * ID is sent as docID and type as likeField.
     */
    public static void reportSmallVideoLike(Context context, String videoType, String fromID, String ID, String sourceMedia, String type) {
        ModelStat.create(context)
                .setStatId("20090087")
                .setCategory(category)
                .putParam("docID",ID)
                .putParam("videoType",videoType)
                .putParam("fromID",fromID)
                .putParam("likeField",type)
                .putParam("sourceMedia",sourceMedia)
                .fire();
    }

    /**
     * The int current is sent under isRefresh.
     */
    public static void reportSmallVideoInfo(Context context, String info, int current) {
        ModelStat.create(context)
                .setStatId("20090088")
                .setCategory(category)
                .putParam("info",info)
                .putInt("isRefresh",current)
                .fire();
    }

    /**
     * Carries no params beyond the stat ID and category.
     */
    public static void reportSmallVideoStart(Context context) {
        ModelStat.create(context)
                .setStatId("20090095")
                .setCategory(category)
                .fire();
    }

    /**
     * info is sent as exitActions and from as smallVideofeature.
     */
    public static void reportSmallVideoExit(Context context, String info, String from) {
        ModelStat.create(context)
                .setStatId("20090090")
                .setCategory(category)
                .putParam("exitActions",info)
                .putParam("smallVideofeature",from)
                .fire();
    }
}
