/*
 * Builds and fires analytics events for video playback, playback errors, renderer diagnostics,
 * real IP and user actions. Each event is a ModelStat created for a page slot, given a fixed stat
 * id and category "10002", filled with key/value params, and sent with fire(). Optional
 * SourcePageInfo and PagePositionInfo objects add their fields only when non-null, and
 * secondSource or fileContent is added only when non-empty. Play-time reports also update the
 * IntegrationModel view tasks, after the stat has been fired. Renderer reports with a nonzero
 * error code first read the media file header on the disk IO executor, then report on the main
 * thread only if the context is still usable.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.integration.IntegrationModel;
import com.heytap.mid_kit.common.integration.TaskType;
import com.heytap.mid_kit.common.integration.task.checker.ShortVideoViewTaskChecker;
import com.heytap.mid_kit.common.integration.task.checker.SmallVideoViewTaskChecker;
import com.heytap.mid_kit.common.integration.task.checker.VideoViewTaskChecker;
import com.heytap.mid_kit.common.utils.HostMethodFacade;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.utils.RecStatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Has only static methods and no instance state, so callers use it without creating an object and
 * calls share nothing between them.
 */
public class VideoModeStats {

    private static final String TAG = "VideoModeStatUtils";

    /**
     * Sends the same payload as reportVideoPlayDetail. Passing "" as secondSource leaves that key
     * out of the event, because TextUtils.isEmpty("") is true.
     */
    public static void reportVideoPlay(
        Context context, String pageId, int pageType, String moduleId, int position, String category, String title,
        String mediaName, String mediaId, String docId, String playSource, String playMode, String contentProvider,
        String screenStatus, String videoTag, SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {
        reportVideoPlayDetail(
                context, pageId, pageType, moduleId, position, category, title, mediaName, mediaId, docId, playSource,
                playMode, contentProvider, screenStatus, videoTag, "", sourcePageInfo, pagePositionInfo);
    }

    /**
     * 埋点信息：进入视频播放器的次数
     */
    public static void reportVideoPlayDetail(Context context, String pageId, int pageType,
                                                      String moduleId, int position, String category, String title,
                                                      String mediaName, String mediaId,
                                                      String docId, String playSource,
                                                      String playMode, String contentProvider,
                                                      String screenStatus, String videoTag, String secondSource,
                                                      SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {
        // Logs the stat id, page, doc and title before the event is built, so a play report can be
        // traced in the log even though the event itself is not logged.
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s", "20180031",
                pageId, docId, title);
        // position goes into the page slot, and the trailing 0 is passed the same way by every
        // builder in this class. The timestamp is read from System.currentTimeMillis when the
        // report is built, so it marks the moment of this call, not the start of playback.
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180031")
                .setCategory("10002")
                .putParam("category", category)
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("playSource", playSource)
                .putParam("playMode", playMode)
                .putParam("screenStatus", screenStatus)
                .putParam("contentProvider", contentProvider)
                .putParam("mediaName", mediaName)
                .putParam("mediaID", mediaId)
                .putLong("timestamp",System.currentTimeMillis())
                .putParam("videoTag", videoTag);
                // Source-page fields use "s"-prefixed keys (spageID, smoduleID, sposition, sslot),
                // so they stay apart from the current page's own id, module and position held in
                // the slot.
                if (sourcePageInfo != null) {
                    modelStat.putParam("spageID", sourcePageInfo.getPageID())
                    .putInt("smodulePos", sourcePageInfo.getModulePos())
                    .putParam("smoduleID", sourcePageInfo.getModuleID())
                    .putInt("sposition", sourcePageInfo.getPosition())
                    .putInt("sslot", sourcePageInfo.getSlot());
                }
                // refreshTime, listPosition and issuedReason are present only when a
                // PagePositionInfo is passed. With null, the event simply lacks these keys and no
                // default values are written.
                if (pagePositionInfo != null) {
                    modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
                }

                // null and "" are treated alike here: in both cases the secondSource key is absent
                // from the event.
                if(!TextUtils.isEmpty(secondSource)){
                    modelStat.putParam("secondSource", secondSource);
                }
                // fire() is called only after all optional params have been added, so the sent
                // event includes every field set above.
                modelStat.fire();
    }

    public static void reportVideoPlayExt(Context context, String pageId, int pageType,
                                             String moduleId, int position, String category, String title,
                                             String mediaName, String mediaId,
                                             String docId, String playSource,
                                             String playMode, String contentProvider,
                                             String screenStatus, String videoTag, String secondSource,
                                          SourcePageInfo sourcePageInfo, PagePositionInfo pagePositionInfo) {
        // Builds the same fields, in the same order and with the same optional blocks, as
        // reportVideoPlayDetail, but under stat id 20180158 and without the log line. A caller
        // that sends both events gets matching params.
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180158")
                .setCategory("10002")
                .putParam("category", category)
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("playSource", playSource)
                .putParam("playMode", playMode)
                .putParam("screenStatus", screenStatus)
                .putParam("contentProvider", contentProvider)
                .putParam("mediaName", mediaName)
                .putParam("mediaID", mediaId)
                .putLong("timestamp",System.currentTimeMillis())
                .putParam("videoTag", videoTag);
        // Source-page and position blocks follow the same null rules as in reportVideoPlayDetail.
        if (sourcePageInfo != null) {
            modelStat.putParam("spageID", sourcePageInfo.getPageID())
                    .putInt("smodulePos", sourcePageInfo.getModulePos())
                    .putParam("smoduleID", sourcePageInfo.getModuleID())
                    .putInt("sposition", sourcePageInfo.getPosition())
                    .putInt("sslot", sourcePageInfo.getSlot());
        }
        if (pagePositionInfo != null) {
            modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
        }

        if(!TextUtils.isEmpty(secondSource)){
            modelStat.putParam("secondSource", secondSource);
        }
        modelStat.fire();
    }



    /**
     * 埋点信息：视频详情信息
     */
    public static void reportVideoInfo(Context context, String pageId, int pageType,
                                                String moduleId, int position, String category,
                                                String docId, String title, String mediaName,
                                                String mediaId, String contentProvider,
                                                String videoTag, PagePositionInfo pagePositionInfo) {
        // Unlike the play events, this one has no timestamp, playSource or source-page fields.
        // Only PagePositionInfo is optional, and null leaves its three keys out.
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180032")
                .setCategory("10002")
                .putParam("docID", docId)
                .putParam("title", title)
                .putParam("category", category)
                .putParam("mediaName", mediaName)
                .putParam("mediaID", mediaId)
                .putParam("contentProvider", contentProvider)
                .putParam("videoTag", videoTag);
                if (pagePositionInfo != null) {
                    modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
                }
                modelStat.fire();
    }

    /**
     * 埋点信息：视频加载错误信息
     */
    public static void reportVideoError(Context context, String pageId, int pageType, String moduleId,
                                                 int position, String errorWhat, String errorExtra,
                                                 String contentUrl, String category, String docId, String
                                                         title, String playSource, String mediaName,
                                                 String mediaId, String contentProvider, String videoTag,
                                                 PagePositionInfo pagePositionInfo) {
        // contentUrl is sent under the key videoUrl. errorWhat and errorExtra are passed through
        // as given, without any checks or mapping.
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180033")
                .setCategory("10002")
                .putParam("docID", docId)
                .putParam("title", title)
                .putParam("category", category)
                .putParam("playSource", playSource)
                .putParam("errorWhat", errorWhat)
                .putParam("errorExtra", errorExtra)
                .putParam("videoUrl", contentUrl)
                .putParam("mediaName", mediaName)
                .putParam("mediaID", mediaId)
                .putParam("contentProvider", contentProvider)
                .putParam("videoTag", videoTag);
                if (pagePositionInfo != null) {
                    modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
                }

                // Fires once the optional position fields are in place.
                modelStat.fire();
    }

    /**
     * 埋点信息：视频播放的次数
     */

    public static void reportVideoPlayTime(Context context, String pageId, int pageType,
                                            String moduleId, int position, String title,
                                            String contentUrl, String docId,
                                            String playTime, String totalTime, String startTime,
                                            String endTime, String playSource, String screenStatus,
                                            String contentProvider, String category, String playMode,
                                            String videoTag, float speed, PagePositionInfo pagePositionInfo) {
        // Delegates with a null secondSource. reportVideoPlayTimeDetail skips null the same way it
        // skips an empty string, so the event has no secondSource key.
        reportVideoPlayTimeDetail(context, pageId, pageType, moduleId, position, title,
                contentUrl, docId, playTime, totalTime, startTime,
                endTime, playSource, screenStatus,
                contentProvider, category, playMode,
                videoTag, null, speed, pagePositionInfo);
    }
    /**
     * 埋点信息：视频播放的次数
     */
    public static void reportVideoPlayTimeDetail(Context context, String pageId,
                                                            int pageType, String moduleId, int position,
                                                            String title,
                                                            String contentUrl,
                                                            String docId,
                                                            String playTime,
                                                            String totalTime,
                                                            String startTime,
                                                            String endTime,
                                                            String playSource,
                                                            String screenStatus, String contentProvider,
                                                            String category, String playMode,
                                                            String videoTag, String secondSource, float speed,
                                                            PagePositionInfo pagePositionInfo) {
        // Also logs playTime, the value that drives both playResult and the watch tasks below.
        CommonLog.i(RecStatHelper.TAG, "Code:%s PageID:%s, DocID:%s, Title:%s, PlayTime:%s", "20180034",
                pageId, docId, title, playTime);
        // moduleId and position are written as explicit moduleID and position params as well as
        // into the page slot, and endTime is stored under the key "data". playResult is "1" when
        // isWatchedEnough holds, otherwise "-1". For example, playTime "40", totalTime "60" and
        // speed 1.5 give 60 >= 60, so "1".
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180034")
                .setCategory("10002")
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("videoUrl", contentUrl)
                .putParam("playTime", playTime)
                .putParam("totalTime", totalTime)
                .putParam("startPos", startTime)
                .putParam("playSource", playSource)
                .putParam("moduleID", moduleId)
                .putInt("position", position)
                .putParam("data", endTime)
                .putParam("contentProvider", contentProvider)
                .putParam("screenStatus", screenStatus)
                .putParam("category", category)
                .putParam("playMode", playMode)
                .putParam("playResult",
                        isWatchedEnough(playTime, totalTime, speed) ? "1" : "-1")
                .putParam("videoTag", videoTag);
        // The label comes from exact float comparisons. 1.5F maps to "2x" and 2F to "4x". Any
        // other value, such as 1.25F, 0 or 3F, stays "1x".
        String speedStr = "1x";
        if (speed == 1.5F) {
            speedStr = "2x";
        } else if (speed == 2F) {
            speedStr = "4x";
        }
        modelStat.putParam("speed", speedStr);
        // Same optional position block as the other play events.
        if (pagePositionInfo != null) {
            modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
        }
        // Only a non-empty secondSource is written.
        if(!TextUtils.isEmpty(secondSource)){
            modelStat.putParam("secondSource", secondSource);
        }
        // The stat is fired before any task update, so it is sent even when IntegrationModel has
        // no instance.
        modelStat.fire();

        //更新观看task相关的数据信息
        IntegrationModel integrationModel = IntegrationModel.getInstance();
        // All task reporting is skipped when getInstance returns null.
        if(integrationModel != null){
            // Page ids "2002" and "2001" select the small video checker. Every other pageId,
            // including null, goes to the short video checker, because "2002".equals(null) is
            // false.
            if("2002".equals(pageId) || "2001".equals(pageId)){
                //小视频观看
                boolean match = SmallVideoViewTaskChecker.INSTANCE.matchesData(playTime, totalTime);
                if(match){
                    // docId is passed as the task data, so the task is tied to the watched item.
                    integrationModel.reportTask(TaskType.TYPE_SMALL_VIDEO_VIEW.getType(), docId);
                }

            }else{
                // 短视频观看
                boolean match = ShortVideoViewTaskChecker.INSTANCE.matchesData(playTime, totalTime);
                // Each checker judges the raw playTime and totalTime strings; playback speed is
                // not applied here, unlike in isWatchedEnough.
                if(match){
                    integrationModel.reportTask(TaskType.TYPE_SHORT_VIDEO_VIEW.getType(), docId);
                }
            }

            //视频观看
            boolean checkerMatch = VideoViewTaskChecker.INSTANCE.matchesData(playTime, totalTime);
            // This check runs in addition to the small or short check, so one play can report up
            // to two view tasks. After it, the view-time task is always reported with the raw
            // playTime string, whatever the checkers decided.
            if(checkerMatch){
                integrationModel.reportTask(TaskType.TYPE_VIDEO_VIEW.getType(), docId);

            }

            //观看时长
            integrationModel.reportTask(TaskType.TYPE_VIEW_TIME.getType(), playTime);
        }
    }

    /**
     * Decides playResult by comparing play time, scaled by speed, against total time; both values
     * come in as strings.
     */
    private static boolean isWatchedEnough(String playTime, String totalTime, float speed) {
        // A speed of 0 is treated as 1, so it cannot zero the scaled time and make every play look
        // unwatched.
        if (speed == 0) speed = 1;
        // Both strings are parsed with 0 as the fallback given to StringUtils.parseInt. If both
        // values end up as 0, the result is 0 >= 0, which is true.
        double playTimeL = speed * StringUtils.parseInt(playTime, 0);
        int totalTimeL = StringUtils.parseInt(totalTime, 0);
        // The cast drops the fraction before comparing. For example, playTime "33" at speed 1.5
        // gives 49.5, then 49, which against totalTime "50" is false.
        return (int)playTimeL >= totalTimeL;
    }


    /**
     * Builds stat 20180035. Public callers reach it through the 25-argument overload, either
     * directly with a null fileContent or after the file header has been read.
     */
    private static void reportRendererStat(Context context, String pageId, int pageType, String moduleId,
                                                   int position, String url, String pageUrl, String inWebView,
                                                   String videoFrom, String firstRender, String playTime,
                                                   String error, String mp4handle, String f4handle, String m3u8formate,
                                                   String playerErrorCode, String fileContent,
                                                   String m3u8value, String flvvalue, String docId, String category,
                                                   String title, String contentProvider, String errorExtra,
                                                   PagePositionInfo pagePositionInfo, String playerUrl) {
        // When playerErrorCode equals "19999", ignoring case, and NetworkUtils2 reports no
        // available network, the code is rewritten to "0" before it is sent. This check runs only
        // in this method, after the async dispatch has already been chosen.
        if ("19999".equalsIgnoreCase(playerErrorCode) && !NetworkUtils2.isNetworkAvailable(context)) {
            playerErrorCode = "0";
        }
        // Param keys differ from the argument names: inWebView becomes browserStat, videoFrom
        // mediaSource, playTime totalDuration, error rendererSupport, mp4handle videoFormat,
        // f4handle audioFormat, m3u8formate errorRenderer, m3u8value videoFLR and flvvalue
        // audioFLR.
        ModelStat modelStat = ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180035")
                .setCategory("10002")
                .putParam("docID", docId)
                .putParam("url", url)
                .putParam("pageUrl", pageUrl)
                .putParam("browserStat", inWebView)
                .putParam("mediaSource", videoFrom)
                .putParam("firstRenderTime", firstRender)
                .putParam("totalDuration", playTime)
                .putParam("rendererSupport", error)
                .putParam("videoFormat", mp4handle)
                .putParam("audioFormat", f4handle)
                .putParam("errorRenderer", m3u8formate)
                .putParam("errorCode", playerErrorCode)
                .putParam("videoFLR", m3u8value)
                .putParam("audioFLR", flvvalue)
                .putParam("category", category)
                .putParam("title", title)
                .putParam("contentProvider", contentProvider)
                .putParam("playerurl", playerUrl)
                .putParam("errorExtra", errorExtra);

        // fileContent is added only when non-empty, so both the synchronous path, which passes
        // null, and an empty header leave the key out.
        if(!TextUtils.isEmpty(fileContent)){
            modelStat.putParam("fileContent", fileContent);
        }

                // Same optional position block as the play events.
                if (pagePositionInfo != null) {
                    modelStat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
                }

                modelStat.fire();
    }

    /**
     * Takes a player code in place of errorCode and has no playUrl.
     */
    public static void reportRendererStatSimple(Context context, String pageId, int pageType, String moduleId,
                                            int position, String url, String pageUrl, String inWebView,
                                            String videoFrom, String firstRender, String playTime,
                                            String error, String mp4handle, String f4handle, String m3u8formate,
                                            String playerCode,
                                            String m3u8value, String flvvalue, String docId, String category,
                                            String title, String contentProvider, String errorExtra,
                                            PagePositionInfo pagePositionInfo) {
        // These 25 arguments resolve to the public reportRendererStat overload with playUrl null.
        // A nonzero code therefore still goes through the async file-header read.
        reportRendererStat(context, pageId, pageType, moduleId, position, url, pageUrl,
                inWebView, videoFrom, firstRender, playTime, error, mp4handle,
                f4handle, m3u8formate, playerCode, m3u8value, flvvalue,
                docId, category, title, contentProvider, errorExtra, pagePositionInfo, null);
    }


    /**
     * Chooses between reporting at once and reading the file header first. errorCode is
     * dereferenced here, so callers must pass a non-null value.
     */
    public static void reportRendererStat(Context context, String pageId, int pageType, String moduleId,
                                          int position, String url, String pageUrl, String inWebView,
                                          String videoFrom, String firstRender, String playTime,
                                          String error, String mp4handle, String f4handle, String m3u8formate,
                                          String errorCode,
                                          String m3u8value, String flvvalue,
                                          String docId, String category, String title, String contentProvider,
                                          String errorExtra, PagePositionInfo pagePositionInfo, String playUrl) {
        // Any code other than "0", compared ignoring case, takes the async path.
        if (!errorCode.equalsIgnoreCase("0")) {
            // 读取文件头后在主线程上报
            CompositeDisposable disposable = new CompositeDisposable();
            // The header is read on AppExecutors.DISK_IO() and handed to reportIfContextActive on
            // the Android main thread. This method returns before the report is sent.
            disposable.add(Observable
                    .<String>create(e -> emitFileHeader(url, e))
                    .subscribeOn(AppExecutors.DISK_IO())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileContent -> reportIfContextActive(context, pageId, pageType, moduleId,
                            position, url, pageUrl, inWebView, videoFrom, firstRender, playTime, error, mp4handle,
                            f4handle, m3u8formate, errorCode, m3u8value, flvvalue, docId, category, title,
                            contentProvider, errorExtra, pagePositionInfo, playUrl, fileContent)));
        } else {
            // Code "0" reports immediately with no file content. The extra null argument after
            // errorCode selects the 26-argument private overload instead of calling this method
            // again.
            reportRendererStat(context, pageId, pageType, moduleId,
                    position, url, pageUrl, inWebView, videoFrom, firstRender, playTime, error, mp4handle,
                    f4handle, m3u8formate, errorCode, null, m3u8value, flvvalue, docId, category, title,
                    contentProvider, errorExtra, pagePositionInfo, playUrl);
        }
    }

    /**
     * Runs on the subscribing thread (DISK_IO here), reads the header with
     * HostMethodFacade.getFileHeader, and emits it as the single value consumed by the subscriber.
     */
    private static void emitFileHeader(String url, ObservableEmitter e) throws Exception {
        String fileHeader = HostMethodFacade.getFileHeader(url);
        e.onNext(fileHeader);
    }

    /**
     * Called on the main thread once the header is available, and gates the report on the state of
     * the context.
     */
    private static void reportIfContextActive(Context context, String pageId, int pageType, String moduleId,
                                              int position, String url, String pageUrl, String inWebView,
                                              String videoFrom, String firstRender, String playTime,
                                              String error, String mp4handle, String f4handle,
                                              String m3u8formate, String errorCode,
                                              String m3u8value, String flvvalue,
                                              String docId, String category, String title, String contentProvider,
                                              String errorExtra, PagePositionInfo pagePositionInfo, String playUrl, String fileContent)
            throws Exception {
        // The header is read asynchronously, so by the time it arrives an Activity may be
        // finishing. Such reports are dropped, as are those with a null context. A context that is
        // not an Activity always passes.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Forwards the header as fileContent into the private overload, which adds it only if it
        // is non-empty.
        reportRendererStat(context, pageId, pageType, moduleId, position, url, pageUrl, inWebView,
                videoFrom, firstRender, playTime, error, mp4handle, f4handle, m3u8formate, errorCode,
                fileContent,
                m3u8value, flvvalue,
                docId, category, title, contentProvider, errorExtra, pagePositionInfo, playUrl);
    }

    /**
     * 埋点信息：真实ip
     */
    public static void reportRealIp(Context context, String pageId, int pageType, String moduleId,
                                         int position, String realip, String url) {
        // Sends realip and url under stat id 20180039, with no optional fields.
        ModelStat.createWithPageSlot(context, pageId, pageType, moduleId, position, 0)
                .setStatId("20180039")
                .setCategory("10002")
                .putParam("realip", realip)
                .putParam("url", url)
                .fire();
    }

    /**
     * 埋点信息：用户在内容上行为
     */
    public static void reportUserAction(Context context, String content, String action,
                                             String fromId, String source) {
        // Uses an empty page id and module id and zero page type and position, so this event is
        // not tied to any real page slot.
        ModelStat.createWithPageSlot(context, "", 0, "", 0, 0)
                .setStatId("20180040")
                .setCategory("10002")
                .putParam("content", content)
                .putParam("action", action)
                .putParam("fromid", fromId)
                .putParam("source", source)
                .fire();
    }

    /**
     * 埋点信息：用户在内容上行为
     */
    public static void reportUserActionExtra(Context context, String content, String extraMsg,
                                                String action, String fromId, String source) {
        // Same fields as reportUserAction plus extraMsg, sent under its own stat id 20180041.
        ModelStat.createWithPageSlot(context, "", 0, "", 0, 0)
                .setStatId("20180041")
                .setCategory("10002")
                .putParam("content", content)
                .putParam("extraMsg", extraMsg)
                .putParam("action", action)
                .putParam("fromid", fromId)
                .putParam("source", source)
                .fire();
    }
}
