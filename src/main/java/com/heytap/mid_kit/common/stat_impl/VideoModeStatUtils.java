/*
 * Builds and fires video-mode analytics events through ModelStat, all under category 10002, each
 * tied to the page position values passed to ModelStat.newStat. Optional parts are added only when
 * present: source-page fields when a SourcePageInfo is given, list-position fields when a
 * PagePositionInfo is given, and secondSource when it is non-empty. Shorter overloads fill the
 * extra argument with an empty or null value and delegate to the full version. A play result with
 * a non-zero error code first reads a header from the video url on the disk executor and reports
 * later from the main thread. Play-time events derive a finished flag and a speed label before
 * sending.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.utils.RecStatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class VideoModeStatUtils {

    private static final String TAG = "VideoModeStatUtils";

    /**
     * Convenience overload that passes "" as secondSource, which the full overload then leaves out
     * because TextUtils.isEmpty is true for it.
     */
    public static void reportStartPlay(Context context, String pageID, int modulePos, String moduleID
            , int position, String category, String title, String mediaName, String mediaID
            , String docID, String playSource, String playMode
            , String contentProvider, String screenStatus, String videoTag
            , SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {
        reportStartPlay(context, pageID, modulePos, moduleID, position, category, title, mediaName, mediaID, docID, playSource, playMode,
                contentProvider, screenStatus, videoTag, "", sourcePageInfo, pagePositionInfo);
    }

    /**
     * Start-play event 20180031. It logs the code, page, doc and title, then builds the stat from
     * the page position values. The timestamp key is taken from System.currentTimeMillis at call
     * time, not supplied by the caller.
     */
    public static void reportStartPlay(Context context, String pageID, int modulePos, String moduleID
            , int position, String category, String title, String mediaName, String mediaID
            , String docID, String playSource, String playMode
            , String contentProvider, String screenStatus, String videoTag
            , String secondSource, SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s", "20180031", pageID, docID, title);

        ModelStat modelStat = ModelStat.newStat(context, pageID, modulePos, moduleID, position, 0)
                .statId("20180031")
                .category("10002")
                .with("category", category)
                .with("title", title)
                .with("docID", docID)
                .with("playSource", playSource)
                .with("playMode", playMode)
                .with("screenStatus", screenStatus)
                .with("contentProvider", contentProvider)
                .with("mediaName", mediaName).with("mediaID", mediaID)
                .with("timestamp", System.currentTimeMillis())
                .with("videoTag", videoTag);
        // Without a SourcePageInfo, the five s-prefixed source keys are left out entirely rather
        // than sent empty.
        if (sourcePageInfo != null) {
            modelStat.with("spageID", sourcePageInfo.getPageID())
                    .with("smodulePos", sourcePageInfo.getModulePos())
                    .with("smoduleID", sourcePageInfo.getModuleID())
                    .with("sposition", sourcePageInfo.getPosition())
                    .with("sslot", sourcePageInfo.getSlot());
        }
        // Likewise, refreshTime, listPosition and issuedReason are sent only when a
        // PagePositionInfo is passed.
        if (pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        // Null and "" both skip the key, so the short overload and a caller passing null produce
        // the same event.
        if (!TextUtils.isEmpty(secondSource)){
            modelStat.with("secondSource", secondSource);
        }
        // Nothing is sent until fire, so every optional key must be added before this call.
        modelStat.fire();
    }

    /**
     * Click-play event 20180158. It builds the same keys and optional sections as reportStartPlay,
     * without the log line, so the two send identical payloads under different ids.
     */
    public static void reportClickPlay(Context context, String pageID, int modulePos, String moduleID
            , int position, String category, String title, String mediaName, String mediaID
            , String docID, String playSource, String playMode
            , String contentProvider, String screenStatus, String videoTag
            , String secondSource, SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {

        ModelStat modelStat = ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180158")
                .category("10002")
                .with("category", category)
                .with("title", title)
                .with("docID", docID)
                .with("playSource", playSource)
                .with("playMode", playMode)
                .with("screenStatus", screenStatus)
                .with("contentProvider", contentProvider)
                .with("mediaName", mediaName).with("mediaID", mediaID)
                .with("timestamp", System.currentTimeMillis())
                .with("videoTag", videoTag);

        if(sourcePageInfo != null) {
            modelStat.with("spageID", sourcePageInfo.getPageID())
                    .with("smodulePos", sourcePageInfo.getModulePos())
                    .with("smoduleID", sourcePageInfo.getModuleID())
                    .with("sposition", sourcePageInfo.getPosition())
                    .with("sslot", sourcePageInfo.getSlot());
        }

        if(pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        if (!TextUtils.isEmpty(secondSource)){
            modelStat.with("secondSource", secondSource);
        }
        modelStat.fire();
    }

    /**
     * Pause event 20180032. It takes no SourcePageInfo or secondSource. Note that docID comes
     * before title here, while reportStartPlay takes title first.
     */
    public static void reportPausePlay(Context context, String pageID, int modulePos, String moduleID
            , int position, String category, String docID, String title, String mediaName
            , String mediaID, String contentProvider, String videoTag,PagePositionInfo pagePositionInfo) {
        ModelStat modelStat =  ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180032")
                .category("10002")
                .with("docID", docID)
                .with("title", title)
                .with("category", category)
                .with("mediaName", mediaName).with("mediaID", mediaID)
                .with("contentProvider", contentProvider)
                .with("videoTag", videoTag);
        if(pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        modelStat.fire();
    }

    /**
     * Error event 20180033. errorWhat, errorExtra and videoUrl come ahead of category and docID in
     * the argument list, and only the list-position section is optional.
     */
    public static void reportPlayError(Context context, String pageID, int modulePos, String moduleID
            , int position, String errorWhat, String errorExtra, String videoUrl, String category
            , String docID, String title, String playSource, String mediaName, String mediaID
            , String contentProvider, String videoTag,PagePositionInfo pagePositionInfo) {
        ModelStat modelStat = ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180033")
                .category("10002")
                .with("docID", docID)
                .with("title", title)
                .with("category", category)
                .with("playSource", playSource)
                .with("errorWhat", errorWhat).with("errorExtra", errorExtra)
                .with("videoUrl", videoUrl)
                .with("mediaName", mediaName).with("mediaID", mediaID)
                .with("contentProvider", contentProvider)
                .with("videoTag", videoTag);
        if(pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }
        modelStat.fire();
    }

    /**
     * Overload that passes null as secondSource, so that key is not sent.
     */
    public static void reportPlayTime(Context context, String pageID, int modulePos, String moduleID
            , int position, String title, String videoUrl, String docID, String playTime
            , String totalTime, String startPos, String data, String playSource
            , String screenStatus, String contentProvider, String category, String playMode
            , String videoTag, float speed, PagePositionInfo pagePositionInfo) {
        reportPlayTime(context, pageID, modulePos, moduleID, position, title, videoUrl, docID, playTime,
                totalTime, startPos, data, playSource, screenStatus, contentProvider, category, playMode,
                videoTag, null, speed, pagePositionInfo);
    }

    /**
     * Play-time event 20180034. Besides forwarding the caller's values, it computes playResult and
     * a speed label. It also sends moduleID and position again as ordinary keys, in addition to
     * passing them to newStat.
     */
    public static void reportPlayTime(Context context, String pageID, int modulePos, String moduleID
            , int position, String title, String videoUrl, String docID, String playTime
            , String totalTime, String startPos, String data, String playSource
            , String screenStatus, String contentProvider, String category, String playMode
            , String videoTag, String secondSource, float speed, PagePositionInfo pagePositionInfo) {
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s, PlayTime:%s", "20180034", pageID, docID, title, playTime);
        String speedStr;

        // Comparison is exact float equality, so only 1.5f and 2f get their own labels. Any other
        // speed, such as 1f, 1.25f or 0, is labelled "1x".
        if(speed == 1.5f){
            speedStr = "2x";
        } else if(speed == 2f){
            speedStr = "4x";
        } else {
            speedStr = "1x";
        }
        // playResult is "1" when hasPlayFinished finds that the speed-scaled play time reached the
        // total, and "-1" otherwise.
        ModelStat modelStat = ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180034")
                .category("10002")
                .with("title", title)
                .with("docID", docID)
                .with("videoUrl", videoUrl)
                .with("playTime", playTime).with("totalTime", totalTime)
                .with("startPos", startPos)
                .with("playSource", playSource)
                .with("moduleID", moduleID)
                .with("position", position)
                .with("data", data)
                .with("contentProvider", contentProvider)
                .with("screenStatus", screenStatus)
                .with("category", category)
                .with("playMode", playMode)
                .with("playResult", hasPlayFinished(playTime, totalTime, speed) ? "1" : "-1")
                .with("videoTag", videoTag)
                .with("speed", speedStr);
        if(pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }
        if (!TextUtils.isEmpty(secondSource)){
            modelStat.with("secondSource", secondSource);
        }
        modelStat.fire();
    }

    /**
     * Treats playback as finished when the play time, scaled by speed, reaches the total time. For
     * example, playTime "10", totalTime "15" and speed 1.5f give 15 >= 15, which is true; at speed
     * 1 it is 10 < 15, which is false. If both strings parse to 0, the result is true.
     */
    private static boolean hasPlayFinished(String playTime, String totalTime, float speed) {
        // A speed of 0 would zero out any play time, so it is counted as normal speed instead.
        if (speed == 0) {
            speed = 1;
        }
        // The cast happens after the multiplication and truncates the result: playTime 7 at speed
        // 1.5f gives 10.5, which becomes 10.
        int playTimeByte = (int) (StringUtils.parseInt(playTime, 0) * speed);
        int totalTimeByte = StringUtils.parseInt(totalTime, 0);

        return playTimeByte >= totalTimeByte;
    }

    /**
     * Public entry point for the play-result event. An error code other than "0" (compared
     * case-insensitively) triggers an asynchronous file-header lookup on url before reporting.
     * Code "0" reports at once with no fileContent. errorCode must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public static void reportPlayResult(final Context context, final String pageID, final int modulePos, final String moduleID
            , final int position, final String url, final String pageUrl, final String browserStat
            , final String mediaSource, final String firstRenderTime, final String totalDuration
            , final String rendererSupport, final String videoFormat, final String audioFormat
            , final String errorRenderer, final String errorCode, final String videoFlr
            , final String audioFlr, final String docID, final String category, final String title, final String contentProvider
            , final String errorExtra, final PagePositionInfo pagePositionInfo,String playerUrl,String totalNetworkBytesRead) {
        if (!errorCode.equalsIgnoreCase("0")) {
            final CompositeDisposable compositeDisposable = new CompositeDisposable();
            // PluginBridge.getFileHeader runs on the AppExecutors.DISK_IO scheduler and its result
            // is delivered on the Android main thread, so the event fires after this method has
            // returned.
            compositeDisposable.add(
                    Observable.create((ObservableOnSubscribe<String>) emitter ->
                            emitter.onNext(PluginBridge.getFileHeader(url)))
                            .subscribeOn(AppExecutors.DISK_IO()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(fileContent -> {
                                // The delayed report is dropped when context is null, or when it
                                // is an Activity that is finishing by the time the header arrives.
                                // Any other non-null Context, such as an application context,
                                // still reports.
                                if(context != null && (!(context instanceof Activity) || !((Activity)context).isFinishing())) {
                                    reportPlayResult(context, pageID, modulePos, moduleID, position, url, pageUrl,
                                            browserStat, mediaSource, firstRenderTime, totalDuration, rendererSupport,
                                            videoFormat, audioFormat, errorRenderer, errorCode, fileContent, videoFlr,
                                            audioFlr, docID, category, title, contentProvider, errorExtra, pagePositionInfo,playerUrl,totalNetworkBytesRead);
                                }
                            })
            );
        } else {
            // Error code "0" reports immediately with a null fileContent, which the private
            // overload omits.
            reportPlayResult(context, pageID, modulePos, moduleID, position, url, pageUrl,
                    browserStat, mediaSource, firstRenderTime, totalDuration, rendererSupport,
                    videoFormat, audioFormat, errorRenderer, errorCode, null, videoFlr,
                    audioFlr, docID, category, title, contentProvider, errorExtra, pagePositionInfo,playerUrl,totalNetworkBytesRead);
        }
    }

    /**
     * Builds and fires event 20180035 with every player metric. fileContent is either the header
     * text read for a failed play or null.
     */
    private static void reportPlayResult(final Context context, final String pageID, final int modulePos, final String moduleID,
                                         final int position, final String url, final String pageUrl, final String browserStat,
                                         final String mediaSource, final String firstRenderTime, final String totalDuration,
                                         final String rendererSupport, final String videoFormat, final String audioFormat,
                                         final String errorRenderer, final String errorCode, final String fileContent, final String videoFlr,
                                         final String audioFlr, final String docID, final String category, final String title, final String contentProvider,
                                         final String errorExtra, final PagePositionInfo pagePositionInfo,String playerUrl,String totalNetworkBytesRead) {

        String realErrorCode = errorCode;

        // Error code 19999 is reported as 0 while the network is unavailable
        if ("19999".equalsIgnoreCase(errorCode) && !NetworkUtils2.isNetworkAvailable(context)) {
            realErrorCode = "0";
        }

        ModelStat modelStat =  ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180035")
                .category("10002")
                .with("docID", docID)
                .with("url", url)
                .with("pageUrl", pageUrl)
                .with("browserStat", browserStat)
                .with("mediaSource", mediaSource)
                .with("firstRenderTime", firstRenderTime)
                .with("totalDuration", totalDuration)
                .with("rendererSupport", rendererSupport)
                .with("videoFormat", videoFormat).with("audioFormat", audioFormat)
                .with("errorRenderer", errorRenderer)
                .with("errorCode", realErrorCode)
                .with("videoFLR", videoFlr).with("audioFLR", audioFlr)
                .with("category", category)
                .with("title", title)
                .with("contentProvider", contentProvider)
                .with("playerurl",playerUrl)
                .with("errorExtra", errorExtra);
        // The fileContent key appears only when the header lookup returned a non-empty string.
        if(!TextUtils.isEmpty(fileContent)) {
            modelStat.with("fileContent", fileContent);
        }
        if(pagePositionInfo != null) {
            modelStat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        // totalNetworkBytesRead is added unconditionally, after the optional sections.
        modelStat.with("totalNetworkBytesRead",totalNetworkBytesRead);

        modelStat.fire();
    }


    /**
     * Overload without playerUrl. It passes null for that value, so the event follows the same
     * synchronous or asynchronous path with a null playerurl key.
     */
    public static void reportPlayResult(final Context context, final String pageID, final int modulePos, final String moduleID,
                                         final int position, final String url, final String pageUrl, final String browserStat,
                                         final String mediaSource, final String firstRenderTime, final String totalDuration,
                                         final String rendererSupport, final String videoFormat, final String audioFormat,
                                         final String errorRenderer, final String errorCode, final String videoFlr,
                                         final String audioFlr, final String docID, final String category, final String title, final String contentProvider,
                                         final String errorExtra, final PagePositionInfo pagePositionInfo, String totalNetworkBytesRead) {
        reportPlayResult(context, pageID, modulePos, moduleID, position, url, pageUrl, browserStat, mediaSource, firstRenderTime,
                totalDuration, rendererSupport, videoFormat, audioFormat, errorRenderer, errorCode, videoFlr,
                audioFlr, docID, category, title, contentProvider, errorExtra, pagePositionInfo, null,totalNetworkBytesRead);
    }

    /**
     * Event 20180039, reporting realip and url together with the caller's page position.
     */
    public static void reportPlayDirectIP(final Context context, final String pageID, final int modulePos, final String moduleID
            , final int position, final String realip, final String url) {
        ModelStat.newStat(context, pageID, modulePos, moduleID, position,0)
                .statId("20180039")
                .category("10002")
                .with("realip", realip)
                .with("url", url)
                .fire();
    }

    /**
     * Event 20180040, not tied to a page: newStat receives empty strings and zeros for the page
     * fields. fromId is sent under the lowercase key fromid.
     */
    public static void reportVideoLog(final Context context, final String content, final String action, final String fromId,
                                      final String source) {
        ModelStat.newStat(context, "", 0, "", 0,0)
                .statId("20180040")
                .category("10002")
                .with("content", content)
                .with("action", action)
                .with("fromid", fromId)
                .with("source", source)
                .fire();
    }

    /**
     * Event 20180041, shaped like reportVideoLog but with networkStatus added under the key
     * extraMsg.
     */
    public static void reportVideoLogError(final Context context, final String content, final String networkStatus,
                                           final String action, final String fromId,
                                           final String source) {
        ModelStat.newStat(context, "", 0, "", 0,0)
                .statId("20180041")
                .category("10002")
                .with("content", content)
                .with("extraMsg", networkStatus)
                .with("action", action)
                .with("fromid", fromId)
                .with("source", source)
                .fire();
    }
}
