/*
 * Sends local-video analytics events through ModelStat. Each static method builds a stat with the
 * same page arguments and the shared category, sets its own stat ID, attaches any named
 * parameters, and fires it at once. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.heytap.yoli.plugin.localvideo.statistics;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * A VideoStatistics utility class for statistics system interface.
 */
public class VideoStatistics {
    /**
     * Passed in both numeric slots of createWithPage for every event here.
     */
    private static final int UNKNOWN = -1;
    /**
     * Category set on every event, so all reports from this class are grouped together.
     */
    private static final String CATEGORY = "10014";

    /**
     * Sends stat ID 20180111 with no parameters.
     */
    public static void reportEvent20180111(Context context) {
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setCategory(CATEGORY).setStatId("20180111").fire();
    }


    // 上报内容title表示视频标题
    public static void reportTitleEvent20180112(Context context,String title) {
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180112").setCategory(CATEGORY).putParam("title",title).fire();
    }

    public static void reportEvent20180113(Context context) {
        // Sends stat ID 20180113 with no parameters.
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180113").setCategory(CATEGORY).fire();;
    }

    /**
     * Sends stat ID 20180114 with only the title parameter.
     */
    public static void reportTitleEvent20180114(Context context,String title) {
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180114").setCategory(CATEGORY).putParam("title",title).fire();
    }

    /**
     * Sends stat ID 20180115, shaped the same as the title events above.
     */
    public static void reportTitleEvent20180115(Context context,String title) {
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180115").setCategory(CATEGORY).putParam("title",title).fire();
    }

    // 上报错误信息
    public static void reportError(Context context,String title,String errorWhat,String errorExtra) {
        // The error values arrive as strings, so callers must convert any numeric codes first.
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180116").setCategory(CATEGORY).putParam("title",title).putParam("errorWhat",errorWhat ).putParam("errorExtra",errorExtra).fire();
    }

    //17.播放详细报告

    public static void reportPlaybackDetails(Context context,String title, String mediaSource, String firstRenderTime, String totalDuration, String rendererSupport, String videoFormat, String audioFormat, String errorRenderer, String errorCode, String videoFLR, String audioFLR,String errorExtra){
        // Sends stat ID 20180117 with all twelve string values as one event, including title and
        // errorExtra.
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180117").setCategory(CATEGORY).putParam("mediaSource",mediaSource).putParam("firstRenderTime",firstRenderTime).putParam("totalDuration",totalDuration).putParam("rendererSupport",rendererSupport).putParam("videoFormat",videoFormat).putParam("audioFormat",audioFormat).putParam("errorRenderer",errorRenderer).putParam("errorCode",errorCode).putParam("videoFLR",videoFLR).putParam("audioFLR",audioFLR).putParam("title",title).putParam("errorExtra",errorExtra).fire();

    }
    //18.观看时长上报

    public static void reportPlayTime(Context context, String title,String playTime){
        // The play time is sent as a string, as the caller formatted it.
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setStatId("20180118").setCategory(CATEGORY).putParam("title",title).putParam("playTime",playTime).fire();
    }

    //19.上报 viewTime

    public static void reportViewTime(Context context,long viewTime){
        // The only parameter added with putLong instead of putParam, so viewTime keeps its numeric
        // type.
        ModelStat.createWithPage(context, "9001", UNKNOWN, "6001", UNKNOWN).setCategory(CATEGORY).setStatId("20180119").putLong("viewTime",viewTime).fire();
    }



}
