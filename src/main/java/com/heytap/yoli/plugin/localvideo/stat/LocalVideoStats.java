/*
 * Reports local video user actions and playback results through ModelStat. Each method builds a
 * stat with the same two fixed codes and UNKNOWN in both int slots, sets the shared CATEGORY, adds
 * a distinct statId plus optional key-value fields, and sends it with fire(). The methods keep no
 * state, so they can be called in any order.
 */
package com.heytap.yoli.plugin.localvideo.stat;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class LocalVideoStats {
    /**
     * Passed in both int slots of every newStat call.
     */
    private static final int UNKNOWN = -1;
    /**
     * Category string applied to every event sent by this class.
     */
    private static final String CATEGORY = "10014";

    /**
     * Sends no extra fields; the statId is an int turned into a decimal string by concatenation
     * with the empty string.
     */
    public static void stateEnter(Context context){
         ModelStat.
                newStat(context, "9001", UNKNOWN, "6001",UNKNOWN)
                .category(CATEGORY).statId(20180111+"").fire();
    }

    /**
     * The title is sent under the key "title" as given, including null.
     */
    public static void stateShare(Context context, String title){
        ModelStat.
                newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180112+"").category(CATEGORY).
                with("title",title).fire();
    }

    /**
     * Sends no title or other detail, only the fixed codes, category and statId.
     */
    public static void stateDelete(Context context){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180113+"").category(CATEGORY).fire();
    }

    public static void reportStartPlay(Context context,String title){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180114+"").category(CATEGORY)
                .with("title",title)
                .fire();

    }

    public static void reportPausePlay(Context context,String title){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180115+"").category(CATEGORY)
                .with("title",title).fire();
    }

    /**
     * The error codes are passed as strings, so callers convert them before calling.
     */
    public static void reportPlayError(Context context,String title,
                                       String errorWhat, String errorExtra){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180116+"").category(CATEGORY)
                .with("title",title)
                .with("errorWhat",errorWhat)
                .with("errorExtra",errorExtra)
                .fire();
    }

    /**
     * Title and the other values are all sent as strings, and each goes out under a key with the
     * same name as its parameter.
     */
    public static void reportPlayResult(Context context,
                                        String title,
                                        String mediaSource,
                                        String firstRenderTime,
                                        String totalDuration,
                                        String rendererSupport,
                                        String videoFormat,
                                        String audioFormat,
                                        String errorRenderer,
                                        String errorCode,
                                        String videoFLR,
                                        String audioFLR,
                                        String errorExtra){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180117+"").category(CATEGORY)
                .with("mediaSource",mediaSource)
                .with("firstRenderTime",firstRenderTime)
                .with("totalDuration",totalDuration)
                .with("rendererSupport",rendererSupport)
                .with("videoFormat",videoFormat)
                .with("audioFormat",audioFormat)
                .with("errorRenderer",errorRenderer)
                .with("errorCode",errorCode)
                .with("videoFLR",videoFLR)
                .with("audioFLR",audioFLR)
                .with("title",title)
                .with("errorExtra",errorExtra)
                .fire();

    }

    /**
     * playTime is a string, unlike viewTime in leaveLocalVideo, which is sent as a long.
     */
    public static void reportPlayTime(Context context,String title,String playTime){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .statId(20180118+"").category(CATEGORY)
                .with("title",title)
                .with("playTime",playTime)
                .fire();

    }

    /**
     * Only this method passes a long to with(); the other methods pass strings.
     */
    public static void leaveLocalVideo(Context context,long viewTime){
        ModelStat.newStat(context,"9001", UNKNOWN, "6001",UNKNOWN)
                .category(CATEGORY)
                .statId(20180119+"")
                .with("viewTime",viewTime)
                .fire();
    }
}
