/*
 * Builds and sends analytics events for the feed's main tab through the ModelStat builder: each
 * public static method starts a stat from page and source-page identifiers, sets a fixed stat id
 * and usually a category, attaches its arguments as named fields and calls fire. Most events fire
 * at once, but list exposures from videoListShow and videoListShowNew may wait in the shared
 * static pendingStats queue until uploadTempBuriedPoint flushes it. That flush runs after an
 * exposure fires with phone-state permission below Android Q, or from the open-id callback on Q
 * and later. appLaunch reads static flags that other code sets first, and it reports at most once
 * while appLaunched stays true.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.JsonUtils;
import com.heytap.yoli.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 首页主tab内流相关的埋点事件统计
 */
public class FeedStatReporter {
    /**
     * Default category for feed events; methods with a parameter named category shadow it, so they
     * refer to it as FeedStatReporter.category.
     */
    private static final String category = "10001";

    /**
     * Category that go2VideoDetail switches to when extras is non-empty.
     */
    private static final String categoryDetail = "10012";
    /**
     * These public flags are only read in this class: appLaunch sends adShown,
     * permissionDialogShown and highlightShown as 1 or 0 and uses appLaunched as its run-once
     * guard, so callers must set them before appLaunch for them to count.
     */
    public static boolean adShown = false;
    public static boolean permissionDialogShown = false;
    public static boolean highlightShown = false;
    public static boolean appLaunched = false;
    /**
     * Start point for tabLoadTime in the SystemClock.elapsedRealtime time base; nothing in this
     * class sets it, and while it stays 0 the reported time is the whole time since boot.
     */
    public static long launchStartTime;

    private static final int UNKNOWN = -1;

    public static void appLaunch(Context context) {
        // Returns on every call after the first, so tabLoadTime is measured and sent once.
        if (appLaunched) return;
        // Example: launchStartTime 12000 and elapsedRealtime 14500 give a tabLoadTime of 2500 ms.
        long tabLoadTime = SystemClock.elapsedRealtime() - launchStartTime;
        appLaunched = true;

        // Uses the three-argument newStat with a fixed page and makes no category call, unlike the
        // feed events below.
        ModelStat.newStat(context, "10006","")
                .statId("20180169")
                .with("tabLoadTime", tabLoadTime)
                .with("adShown", adShown ? 1 : 0)
                .with("permissionDialog", permissionDialogShown ? 1 : 0)
                .with("highlight", highlightShown ? 1 : 0)
                .fire();
    }

    public static void refreshSuccess(Context context,String pageId,int pageType, String from_page, int from_page_type,String refreshInfo,String refreshTime,long feedLoadTime, String autoplay) {
        // The trailing 0 sits where go2VideoDetail passes uiType, so refresh events carry no card
        // type; the autoplay argument is sent under the key userSource.
        ModelStat.newStat(context,pageId,pageType, from_page, from_page_type, 0)
                .statId("20180001")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("refreshTime", refreshTime)
                .with("feedLoadTime", feedLoadTime)
                .with("userSource",autoplay)
                .fire();
    }

    public static void refreshFail(Context context, String pageId, int pageType,String fromPageId, int fromPageType, String refreshInfo, String failedInfo,String failedMsg,String autoplay) {
        // Same shape as refreshSuccess, with failedInfo and failedMsg in place of the timing
        // fields.
        ModelStat.newStat(context,pageId,pageType, fromPageId, fromPageType, 0)
                .statId("20180002")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("failedInfo", failedInfo)
                .with("failedMsg", failedMsg)
                .with("userSource",autoplay)
                .fire();
    }

    public static void refreshEmptyRes(Context context,String pageId,int pageType, String fromPageId, int fromPageType,String refreshInfo, String autoplay ) {
        // Carries only refreshInfo and userSource besides the page fields.
        ModelStat.newStat(context,pageId,pageType, fromPageId, fromPageType, 0)
                .statId("20180003")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("userSource",autoplay)
                .fire();
    }

    public static void visitChannel(Context context,String pageId,int pageType, String fromPageId, int fromPageType,String channelVisitFrom, int colorfulTheme, int channelDoodle) {
        // colorfulTheme and channelDoodle are sent as the caller's ints; this class gives them no
        // meaning.
        ModelStat.newStat(context,pageId,pageType, fromPageId, fromPageType, 0)
            .statId("20180004")
            .category(category)
            .with("channelVisitFrom", channelVisitFrom)
            .with("colorfulTheme", colorfulTheme)
            .with("channelDoodle", channelDoodle)
            .fire();
    }

    public static void channelViewTime(Context context, String pageId, int pageType, String fromPageId, int fromPageType, String viewTime) {
        // viewTime is sent as the caller's string, without parsing.
        ModelStat.newStat(context,pageId, pageType, fromPageId, fromPageType, 0)
                .statId("20180005")
                .category(category)
                .with("viewTime", viewTime)
                .fire();
    }

    /**
     * Reports opening a video detail page. The category parameter shadows the class field, so the
     * event's category comes from FeedStatReporter.category while the field named category carries
     * the argument. Optional parts are added in this order: carousel fields, fields parsed from
     * uiParam, list-position fields, then the detail category and pageDetail when extras is set.
     */
    public static void go2VideoDetail(Context context, String pageId, int pageType, String fromPageId, int fromPageType,
                                      String title, String docId, String category, String contentProvider,
                                      int uiType, String videoTag, PagePositionInfo pagePositionInfo,
                                      String messageID, String pageUrl, int colorfulTheme, int channelDoodle,
                                      String uiParam , String extras) {
        // uiType fills the last newStat slot here, where the simple events pass 0; timestamp is
        // the wall-clock time in ms at the moment the stat is built.
        ModelStat stat = ModelStat.newStat(context,pageId, pageType, fromPageId, fromPageType, uiType)
                .statId("20180006")
                .category(FeedStatReporter.category)
                .with("title", title)
                .with("docID", docId)
                .with("category", category)
                .with("videoTag", videoTag)
                .with("contentProvider", contentProvider)
                .with("colorfulTheme", colorfulTheme)
                .with("channelDoodle", channelDoodle)
                .with("timestamp",System.currentTimeMillis());
        // Compares the argument, not the class field, so category must be non-null; only the exact
        // value "Carousel" adds messageID and pageUrl, and for any other value those two arguments
        // are ignored.
        if(category.equals("Carousel"))
        {
            stat.with("messageID", messageID)
                    .with("pageUrl", pageUrl);
        }
        // uiParam holds JSON whose entries are added as extra fields through the map
        // JsonUtils.toMap fills; null or empty uiParam adds nothing.
        if(!TextUtils.isEmpty(uiParam)){
            stat.with(JsonUtils.toMap(uiParam,new HashMap<>()));
        }
        // A null pagePositionInfo leaves refreshTime, listPosition and issuedReason out of the
        // event rather than sending defaults.
        if (pagePositionInfo != null) {
            stat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }
        // Non-empty extras causes a second category call, with categoryDetail, after the first
        // one, and extras is sent as pageDetail; with null or empty extras the event keeps the
        // feed category.
        if(!TextUtils.isEmpty(extras)){
            stat.category(categoryDetail)
                    .with("pageDetail",extras);
        }
        // Fires at once; this detail-open event never goes through pendingStats.
        stat.fire();
    }

    public static void go2VideoDetail(Context context, String pageId, int pageType, String from_page, int from_page_type,
                                      String title, String docId, String category, String contentProvider,
                                      int uiType, String videoTag, PagePositionInfo pagePositionInfo,
                                      int colorfulTheme, int channelDoodle ,String uiParam , String extras) {
        // Delegates with empty messageID and pageUrl, which only matter when category is
        // "Carousel".
        go2VideoDetail(context, pageId, pageType, from_page, from_page_type,
            title, docId, category, contentProvider,
            uiType, videoTag, pagePositionInfo, "", "", colorfulTheme, channelDoodle,uiParam, extras);
    }

    /**
     * Reports a card shown in the list. It builds the same kind of stat as go2VideoDetail, but
     * delivery depends on the platform version: the stat either fires now or waits in pendingStats
     * for uploadTempBuriedPoint.
     */
    public static void videoListShow(Context context, String pageId, int pageType, String fromPageId, int fromPageType,
                                     String title, String docId, String category, String contentProvider,
                                     String videoTag , int uiType, PagePositionInfo pagePositionInfo,
                                     String messageID, String pageUrl, int colorfulTheme, int channelDoodle, String url, String coverPath, String uiParam) {
        ModelStat stat = ModelStat.newStat(context, pageId,pageType, fromPageId, fromPageType, uiType)
            .statId("20180007")
            .category(FeedStatReporter.category)
            .with("title", title)
            .with("docID", docId)
            .with("url", url)
            .with("coverUrl", coverPath)
            .with("category", category)
            .with("videoTag", videoTag)
            .with("timestamp",System.currentTimeMillis())
            .with("contentProvider", contentProvider)
            .with("colorfulTheme", colorfulTheme)
            .with("channelDoodle", channelDoodle);

        if(!TextUtils.isEmpty(uiParam)){
            stat.with(JsonUtils.toMap(uiParam,new HashMap<>()));
        }
        // Here the uiParam fields are added before the carousel check; category must still be
        // non-null.
        if(category.equals("Carousel"))
        {
            stat.with("messageID", messageID)
                    .with("pageUrl", pageUrl);
        }
        if (pagePositionInfo != null) {
            stat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        // Below Android Q the stat fires now only when PermissionHelper reports phone-state
        // permission, and that call also flushes anything queued earlier; without the permission
        // the stat is queued and no flush is scheduled here, so it waits for a later exposure or
        // another uploadTempBuriedPoint call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionHelper.hasIMEIPermissions(context)) {
                stat.fire();
                // Flushes after firing this stat, so older queued stats are sent after the current
                // one, not before it.
                uploadTempBuriedPoint();
            } else {
                pendingStats.add(stat);
            }
        } else {
            //Q及以上先缓存，获取匿名标识后再统一上报
            pendingStats.add(stat);
            // Every exposure on Q and later calls AppUtilsVideo.getOpenId, and whenever the
            // callback runs it flushes the whole queue whatever the result, sending this stat
            // together with any others still waiting.
            AppUtilsVideo.getOpenId(context,1, result -> uploadTempBuriedPoint());
        }
    }

    public static void videoListShow(Context context, String pageId, int pageType, String fromPageId, int fromPageType,
                                     String title, String docId, String category, String contentProvider,
                                     String videoTag , int uiType, PagePositionInfo pagePositionInfo, int colorfulTheme, int channelDoodle, String url,String coverPath, String uiParam) {
        // Delegates with empty messageID and pageUrl.
        videoListShow(context, pageId, pageType, fromPageId, fromPageType, title, docId,
            category, contentProvider, videoTag, uiType, pagePositionInfo, "", "", colorfulTheme, channelDoodle, url, coverPath, uiParam);
    }

    /**
     * Queue of built but unsent exposure stats, shared by videoListShow, videoListShowNew and
     * uploadTempBuriedPoint; because a stat is built before it is queued, one fired later still
     * carries the timestamp taken when it was built.
     */
    private static ArrayList<ModelStat> pendingStats = new ArrayList<ModelStat>();

    /**
     * Newer form of the list exposure: its own stat id, exposedTime from the caller in place of a
     * build timestamp, no carousel or theme fields, and the same permission and open-id gating as
     * videoListShow.
     */
    public static void videoListShowNew(Context context, String pageId, int pageType, String directFromPageId, int directFromPageType,
                                     String title, String docId, String category, String contentProvider,
                                     String videoTag , int uiType, PagePositionInfo pagePositionInfo,
                                        long exposedTime, String url, String coverPath, String uiParam) {
        ModelStat stat = ModelStat.newStat(context, pageId,pageType, directFromPageId, directFromPageType, uiType)
                .statId("20180107")
                .category(FeedStatReporter.category)
                .with("title", title)
                .with("docID", docId)
                .with("url", url)
                .with("coverUrl", coverPath)
                .with("category", category)
                .with("videoTag", videoTag)
                .with("contentProvider", contentProvider)
                .with("exposedTime", exposedTime);

        if(!TextUtils.isEmpty(uiParam)){
            stat.with(JsonUtils.toMap(uiParam,new HashMap<>()));
        }
        if (pagePositionInfo != null) {
            stat.with("refreshTime", pagePositionInfo.getRefreshTime())
                    .with("listPosition", pagePositionInfo.getListPosition())
                    .with("issuedReason", pagePositionInfo.getIssuedReason());
        }

        // Same delivery rule as videoListShow and the same queue, so stats from both methods are
        // flushed together in queue order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionHelper.hasIMEIPermissions(context)) {
                stat.fire();
                uploadTempBuriedPoint();
            } else {
                pendingStats.add(stat);
            }
        } else {
            //Q及以上先缓存，获取匿名标识后再统一上报
            pendingStats.add(stat);
            AppUtilsVideo.getOpenId(context,1, result -> uploadTempBuriedPoint());
        }
    }

    /**
     * Reports a card in a sliding topic row at most once per docId per deduper; the caller
     * supplies and owns idDeduper, so its lifetime decides when the same docId may be counted
     * again.
     */
    public static void slideTopicStyleShowNew(Context context, String pageId, int pageType, int directFromPageType,
                                              String title, String docId, String category, String contentProvider,
                                              String videoTag , int uiType, PagePositionInfo pagePositionInfo,
                                              int colorfulTheme, int channelDoodle, UniqueStringList idDeduper) {
        // When put returns false nothing is reported; a true result lets both the list exposure
        // and the real-time log go out.
        if(!idDeduper.put(docId)) return;

        // Passes null for fromPageId, messageID, pageUrl, url, coverPath and uiParam; a null
        // uiParam skips the JSON merge, and category must still be non-null for the carousel
        // check.
        videoListShow(context, pageId, pageType, null, directFromPageType, title, docId,
            category, contentProvider, videoTag, uiType, pagePositionInfo, null, null, colorfulTheme, channelDoodle, null, null, null);

        // Sent straight away even when the exposure above was queued, so the two events can go out
        // at different times; pagePositionInfo must be non-null here.
        RealTimeLogReport.mediaCardShow(pageId, contentProvider, null,pagePositionInfo.getIssuedReason());
    }

    /**
     * Sends every queued stat and takes it off pendingStats; an empty queue does nothing.
     */
    public static void uploadTempBuriedPoint(){
        // Iterates a copy, so a change to pendingStats while fire runs cannot disturb the loop.
        List<ModelStat> tmpList = new ArrayList<ModelStat>(pendingStats);
        if(!tmpList.isEmpty()){
            for (ModelStat stat : tmpList) {
                stat.fire();
            }
            // Deletes the entries that match the copy rather than clearing the whole queue.
            pendingStats.removeAll(tmpList);
            tmpList.clear();
        }
    }
    /**
     * @details 点击分享
     */
    public static void clickShareBtn(Context context,String pageId,int pageType, String fromPage, int fromPageType,FeedsVideoInterestInfo interestInfo, String shareSource,String screenState,String shareTo) {
        // The document id, title and share url come from interestInfo, which must be non-null; the
        // remaining fields are the caller's strings.
        String docId = interestInfo.getArticleId();
        String title = interestInfo.getTitle();
        String url = interestInfo.getShareUrl();

        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                .statId("20180009")
                .category(category)
                .with("docID", docId)
                .with("title", title)
                .with("url", url)
                .with("shareSource",shareSource)
                .with("screenStatus",screenState)
                .with("shareTo",shareTo)
                .fire();
    }

    /**
     * @details 获取评论列表失败,上报错误信息
     */
    public static void reportGetCommentFail(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId,String url ,
                                            String failedMsg) {
        // failedMsg goes out under the key failedInfo.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                .statId("20180010")
                .category(category)
                .with("docID", docId)
                .with("url", url)
                .with("failedInfo",failedMsg)
                .fire();
    }


    /**
     * @details 展开评论
     */
    public static void reportExpandComment(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String contentProvider,String clickSource) {
        // contentProvider is sent under the key category, as in the next three comment events.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180011")
                      .category(category)
                      .with("docID", docId)
                   .with("clickSource", clickSource)
                      .with("category", contentProvider)
                      .fire();
    }

    /**
     * @details 点击评论框
     */
    public static void reportClickCommentInput(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String contentProvider) {
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180012")
                      .category(category)
                      .with("docID", docId)
                      .with("category", contentProvider)
                      .fire();
    }

    /**
     * @details 评论成功
     */
    public static void reportCommentSuc(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content, String clickSource,String contentProvider) {
        // clickSource is sent under title and content under wording.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180013")
                      .category(category)
                      .with("docID", docId)
                   .with("wording", content)
                   .with("title", clickSource)
                      .with("category", contentProvider)
                      .fire();
    }

    /**
     * @details 评论失败，上报错误码
     */
    public static void reportCommentFail(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String contentProvider,String clickSource,String failedMsg) {
        // clickSource is sent under title and failedMsg under failedInfo.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180014")
                      .category(category)
                      .with("docID", docId)
                      .with("category", contentProvider)
                      .with("title", clickSource)
                      .with("failedInfo",failedMsg)
                      .fire();
    }

    /**
     * @details 显示“继续播放”浮层
     */
    public static void reportShowContinuePlay(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content, String clickSource,String failedMsg) {
        // content is sent as title and failedMsg as dataSize; clickSource is not sent at all.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180015")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("dataSize", failedMsg)
                      .fire();
    }

    /**
     * @details 点击“继续播放”浮层
     */
    public static void reportClickContinuePlay(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content, String failedMsg) {
        // Same fields as reportShowContinuePlay under its own stat id.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180016")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("dataSize", failedMsg)
                      .fire();
    }

    /**
     * @details 点击“取消播放”浮层
     */
    public static void reportClickCancelPlay(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content, String failedMsg) {
        // Same fields as the two continue-play events under its own stat id.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180017")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("dataSize", failedMsg)
                      .fire();
    }

    /**
     * @details 点赞
     * @param likeField  点赞文案
     */
    public static void reportClickFavorite(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content, String clickSource,String likeField) {
        // clickSource is sent under category and likeField as given.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180018")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("category", clickSource)
                      .with("likeField", likeField)
                      .fire();
    }

    /**
     * @details 点击进入全屏
     */
    public static void reportEnterFullScreen(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content) {
        // Sends only the document id and content as title.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180019")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .fire();
    }

    /**
     * @details 点击退出全屏
     */
    public static void reportQuitFullScreen(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content) {
        // Mirror of reportEnterFullScreen with its own stat id.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180020")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .fire();
    }

    /**
     * @details 执行拖拽操作
     * @param startTime 开始时间
     * @param endTime  结束时间
     * @param setProgressMode  操作方式
     *
     */
    public static void reportSeek(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content,
                                  String startTime, String endTime, String setProgressMode) {
        // Start and end times and the mode are sent as the caller's strings without parsing.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180021")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("startTime", startTime)
                      .with("endTime", endTime)
                      .with("setProgressMode ", setProgressMode)
                      .fire();
    }

    /**
     * @details 调节音量
     * @param startVolume 开始音量
     * @param endVolume 结束音量
     */
    public static void reportVolume(Context context,String pageId, int pageType, String fromPage, int fromPageType,String docId, String content,
                                    String startVolume, String endVolume) {
        // Volumes are sent as the caller's strings.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180022")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("startVolume", startVolume)
                      .with("endVolume ", endVolume)
                      .fire();
    }

    /**
     * @details 调节亮度
     * @param startBrightness 开始亮度
     * @param endBrightness  结束亮度
     */
    public static void reportBright(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content,
                                    String startBrightness, String endBrightness) {
        // Brightness values are sent as the caller's strings.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180023")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("startBrightness ", startBrightness)
                      .with("endBrightness ", endBrightness)
                      .fire();
    }

    /**
     * @details 评论区点赞
     * @param fromId 点赞评论 ID
     */
    public static void reportClickCommentFavorite(Context context, String pageId, int pageType, String fromPage, int fromPageType,String docId, String content
                                                  ,String fromId, String clickSource) {
        // fromId is sent as fromID and clickSource under category.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180024")
                      .category(category)
                      .with("docID", docId)
                      .with("title", content)
                      .with("fromID", fromId)
                      .with("category", clickSource)
                      .fire();
    }

    public static void reportFresh(Context context, String pageId, int pageType, String fromPage, int fromPageType, String info) {
        // Sends one free-form info string besides the page fields.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                      .statId("20180025")
                      .category(category)
                      .with("info", info)
                      .fire();
    }

    /**
     * @details 长按出现menu，点击“收藏”
     */
    public static void clickCollect(Context context, String pageId, int pageType, String category, String contentProvider,
                                    String docId, String title, String videoTag) {
        // Uses the newStat form without uiType and passes 0, "-1" and pageType in the slots where
        // the other calls of that form put pageType, fromPage and fromPageType, so the caller's
        // pageType is reported as the source page type; videoTag is sent under url.
        ModelStat.newStat(context,pageId,0, "-1", pageType)
                      .statId("20180026")
                      .category(FeedStatReporter.category)
                      .with("category", category)
                      .with("docID", docId)
                      .with("contentProvider", contentProvider)
                      .with("title", title)
                      .with("url", videoTag)
                      .fire();
    }

    public static void report(Context context, String pageId, int pageType, String fromPage, int fromPageType,FeedsVideoInterestInfo interestInfo) {
        String docId = interestInfo.getArticleId();
        String category;
        // A style type of 48 is labelled shortVideo and any other value smallVideo, e.g. 48 gives
        // "shortVideo" and 0 gives "smallVideo".
        if (interestInfo.getStyleType() == 48) {
            category = "shortVideo";
        } else {
            category = "smallVideo";
        }

        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                .statId("20180027")
                .category(FeedStatReporter.category)
                .with("docID", docId)
                .with("category", category)
                .fire();
    }

    public static void reportSubmit(Context context, String pageId, int pageType, String fromPage, int fromPageType,
                                    String docID, String category, String title, String url, String status, String detail, String contentProvider) {
        // status goes out under Checked and detail under Content.
        ModelStat.newStat(context, pageId, pageType, fromPage, fromPageType, 0)
                .statId("20180028")
                .category(FeedStatReporter.category)
                .with("category", category)
                .with("docID", docID)
                .with("title", title)
                .with("url",url)
                .with("Checked",status)
                .with("Content",detail)
                .with("contentProvider",contentProvider).fire();
    }

    public static void noInterest(Context context, String pageId, int pageType, String fromPage, int fromPageType,
                                  FeedsVideoInterestInfo interestInfo, String itemTypes) {
        // All four descriptive fields are read from interestInfo, so it must be non-null;
        // itemTypes comes from the caller.
        String docId = interestInfo.getArticleId();
        String title = interestInfo.getTitle();
        String category = interestInfo.getCategory();
        String contentProvider = interestInfo.getSource();
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType, 0)
                .statId("20180029")
                .category(FeedStatReporter.category)
                .with("docID", docId)
                .with("title", title)
                .with("category", category)
                .with("itemTypes", itemTypes)
                .with("contentProvider", contentProvider).fire();
    }


    public static void showAnnounceInfo(Context context,String pageId,int pageType, String fromPage, int fromPageType,String messageID, String pageUrl, int colorfulTheme, int channelDoodle) {
        // Reuses the list exposure stat id with the category field fixed to publicNotice instead
        // of a video category; this newStat form takes no uiType.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType)
                .statId("20180007")
                .category(category)
                .with("messageID",messageID)
                .with("pageUrl", pageUrl)
                .with("category","publicNotice")
                .with("colorfulTheme", colorfulTheme)
                .with("channelDoodle", channelDoodle)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    public static void clickAnnounceInfo(Context context,String pageId,int pageType, String fromPage, int fromPageType,String messageID, String pageUrl, int colorfulTheme, int channelDoodle) {
        // Click counterpart of showAnnounceInfo, reusing the stat id that go2VideoDetail sends.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType)
                .statId("20180006")
                .category(category)
                .with("messageID",messageID)
                .with("pageUrl", pageUrl)
                .with("category","publicNotice")
                .with("colorfulTheme", colorfulTheme)
                .with("channelDoodle", channelDoodle)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    public static void clickSpeedButton(Context context,String pageId,int pageType, String fromPage, int fromPageType
        ,String category, String contentProvider, String docId,String title, String currentSpeed) {
        // currentSpeed is sent under speed as given.
        ModelStat.newStat(context,pageId,pageType, fromPage, fromPageType)
            .statId("20180037")
            .category(FeedStatReporter.category)
            .with("category",category)
            .with("contentProvider", contentProvider)
            .with("docID", docId)
            .with("title",title)
            .with("speed",currentSpeed)
            .fire();
    }


    public static void showSearchEntrance(Context context,int guideID, String pageUrl, String category) {
        // Page id is fixed to shortvideo with page type 0, source page "-1" and source page type
        // 1; docID, title and contentProvider are sent as empty strings.
        ModelStat.newStat(context, "shortvideo",0, "-1", 1)
                .statId("20180007")
                .category(FeedStatReporter.category)
                .with("guideID",guideID)
                .with("pageUrl", pageUrl)
                .with("docID","")
                .with("title","")
                .with("contentProvider","")
                .with("category",category)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    public static void clickSearchEntrance(Context context,int guideID, String pageUrl, String category) {
        // Click form of showSearchEntrance with the same fixed page values.
        ModelStat.newStat(context, "shortvideo",0, "-1", 1)
                .statId("20180006")
                .category(FeedStatReporter.category)
                .with("guideID",guideID)
                .with("pageUrl", pageUrl)
                .with("docID","")
                .with("title","")
                .with("contentProvider","")
                .with("category",category)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    public static void searchTipClick(Context context,String pageId,String detail, int uiType, String guId, String url) {
        // uiType fills the page-type slot and the source page is "-1" with type -1; detail is sent
        // under category and guId under guideID.
        ModelStat.newStat(context, pageId,uiType, "-1", -1).category(category)
                .statId("20180006")
                .with("guideID",guId)
                .with("pageUrl", url)
                .with("docID","")
                .with("title","")
                .with("contentProvider","")
                .with("category",detail)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    public static void searchTip2ShowInScreen(Context context,String pageId,String detail, int uiType, String guId, String url) {
        // Show form of searchTipClick with the same fields.
        ModelStat.newStat(context, pageId,uiType, "-1", -1).category(category)
                .statId("20180007")
                .with("guideID",guId)
                .with("pageUrl", url)
                .with("docID","")
                .with("title","")
                .with("contentProvider","")
                .with("category",detail)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }

    //track the detail of failure
    public static void requestRecVideoFail(Context context,boolean suc,String failInfo,String failMsg,String docId) {
        // suc drives both outcome fields: true sends requestResult 0 and failedMsg "SUCCESS",
        // false sends 1 and the caller's failMsg; failedInfo is sent either way.
        ModelStat.newStat(context, "10001","")
                .statId("20180166")
                .with("requestResult",suc?0:1)
                .with("failedInfo",failInfo)
                .with("failedMsg",suc?"SUCCESS":failMsg)
                .with("originalDocId", docId)
                .with("timestamp",System.currentTimeMillis())
                .fire();
    }


    public static void showLivePosterGroup(Context context,String pageId,int pageType,int tabType, int uiType,String category,String params) {
        // The source page is fixed to "2001" and tabType fills the source page type slot.
        ModelStat stat = ModelStat.newStat(context,pageId,pageType, "2001", tabType, uiType).category(FeedStatReporter.category)
                .statId("20180007")
                .with("category",category);
        Map<String,String> map = new HashMap<String, String>();
        // With empty params a new empty map is passed, adding no fields; otherwise the entries
        // JsonUtils.toMap yields for the JSON in params are added.
        stat.with(TextUtils.isEmpty(params)?map:JsonUtils.toMap(params,map))
            .fire();
    }
    public static void clickLivePosterGroup(Context context,String pageId,int pageType,int tabType, int uiType,String category,String params) {
        // Click counterpart of showLivePosterGroup with the same fixed source page.
        ModelStat stat = ModelStat.newStat(context,pageId,pageType, "2001", tabType, uiType).category(FeedStatReporter.category)
                .statId("20180006")
                .with("category",category);
        Map<String,String> map = new HashMap<String, String>();
        stat.with(TextUtils.isEmpty(params)?map:JsonUtils.toMap(params,map))
            .fire();
    }
}
