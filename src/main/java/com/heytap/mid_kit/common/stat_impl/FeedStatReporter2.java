/*
 * Builds and fires feed analytics events: each public method creates a ModelStat, mostly through
 * createWithPage with the caller's page and block coordinates, sets a fixed stat ID and usually
 * the shared category "10001", adds key/value params and calls fire(). Most methods fire at once.
 * reportArticleClick and reportArticleExposure may instead park their event in the static
 * pendingStats list, which flushPendingStats drains either right after a direct fire (below
 * Android Q, when ReportUtils.canReportNow allows it) or from the AppUtilsVideo.getOpenId callback
 * (Q and later). reportTabLoad reads the static tabStartTime, adShown and permissionDialogShown
 * fields, which callers must set beforehand. The *Default methods forward to their full
 * counterparts with an empty message ID and page URL.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedStatReporter2 {

    private static final int UNKNOWN = -1;
    /**
     * Shared category for nearly every event here; methods that take their own category parameter
     * reach this one as FeedStatReporter2.category because the parameter shadows it.
     */
    private static final String category = "10001";
    /**
     * Click and exposure events waiting to be fired; reportArticleClick and reportArticleExposure
     * append to it and flushPendingStats is the only place that removes entries.
     */
    private static ArrayList<ModelStat> pendingStats = new ArrayList<>();

    /**
     * Baseline in SystemClock.elapsedRealtime() milliseconds, set by callers; if it is left at its
     * default of 0, reportTabLoad reports the whole time since boot as the load time.
     */
    public static long tabStartTime;
    public static boolean adShown = false;
    public static boolean permissionDialogShown = false;
    /**
     * Once true, reportTabLoad returns without sending; it stays true until a caller clears it.
     */
    public static boolean tabLoadReported = false;

    /**
     * Sends a single tab-load event with its own category "10006" from createWithCategory. The
     * load time is the elapsed-realtime difference, e.g. tabStartTime 1000 and now 3500 give
     * tabLoadTime 2500 ms, and the two flags go out as 1 or 0.
     */
    public static void reportTabLoad(Context context) {
        if (tabLoadReported) {
            return;
        }
        long loadTime = SystemClock.elapsedRealtime() - tabStartTime;
        // The flag is set before the event is built, so if firing throws, a later call still will
        // not send again.
        tabLoadReported = true;
        ModelStat.createWithCategory(context, "10006", "")
                .setStatId("20180169")
                .putLong("tabLoadTime", loadTime)
                .putInt("adShown", adShown ? 1 : 0)
                .putInt("permissionDialog", permissionDialogShown ? 1 : 0)
                .fire();
    }

    /**
     * Feed load event with start time 0; feedLoadTime goes out as a long while the refresh info
     * and time are passed through as strings.
     */
    public static void reportFeedLoad(Context context, String pageName, int pageId, String blockName, int blockId,
                                      String refreshInfo, String refreshTime, long feedLoadTime, String userSource) {
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180001")
                .setCategory(category)
                .putParam("refreshInfo", refreshInfo)
                .putParam("refreshTime", refreshTime)
                .putLong("feedLoadTime", feedLoadTime)
                .putParam("userSource", userSource);
        stat.fire();
    }

    /**
     * Refresh failure event; failedInfo and failedMsg are passed through unchanged beside the
     * refresh info and user source.
     */
    public static void reportRefreshFailed(Context context, String pageName, int pageId, String blockName, int blockId,
                                           String refreshInfo, String failedInfo, String failedMsg, String userSource) {
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180002")
                .setCategory(category)
                .putParam("refreshInfo", refreshInfo)
                .putParam("failedInfo", failedInfo)
                .putParam("failedMsg", failedMsg)
                .putParam("userSource", userSource);
        stat.fire();
    }

    public static void reportRefreshSource(Context context, String pageName, int pageId, String blockName, int blockId,
                                           String refreshInfo, String userSource) {
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180003")
                .setCategory(category)
                .putParam("refreshInfo", refreshInfo)
                .putParam("userSource", userSource);
        stat.fire();
    }

    /**
     * The caller's isChameleonMode int is sent under the key colorfulTheme.
     */
    public static void reportChannelVisit(Context context, String pageName, int pageId, String blockName, int blockId,
                                          String channelVisitFrom, int isChameleonMode) {
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180004")
                .setCategory(category)
                .putParam("channelVisitFrom", channelVisitFrom)
                .putInt("colorfulTheme", isChameleonMode);
        stat.fire();
    }

    /**
     * viewTime is sent as the caller's string; no conversion or unit is applied here.
     */
    public static void reportViewTime(Context context, String pageName, int pageId, String blockName, int blockId,
                                      String viewTime) {
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180005")
                .setCategory(category)
                .putParam("viewTime", viewTime);
        stat.fire();
    }

    /**
     * Impression event that is always fired at once. The category parameter is the content
     * category sent as a param, while tmpCategory holds the shared "10001" for setCategory;
     * startTime is passed to createWithPage and the timestamp is wall-clock milliseconds.
     */
    public static void reportArticleImpression(Context context, String pageName, int pageId, String blockName, int blockId,
                                               String title, String docId, String category, String contentProvider,
                                               int startTime, String videoTag, PagePositionInfo pagePositionInfo,
                                               String messageID, String pageUrl, int colorfulTheme) {
        String tmpCategory = FeedStatReporter2.category;
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, startTime)
                .setStatId("20180006")
                .setCategory(tmpCategory)
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("category", category)
                .putParam("videoTag", videoTag)
                .putParam("contentProvider", contentProvider)
                .putInt("colorfulTheme", colorfulTheme)
                .putLong("timestamp", System.currentTimeMillis());
        // category must not be null, since equals is called on it. Only "Carousel" items add
        // messageID and pageUrl; through reportArticleImpressionDefault these are empty strings.
        if (category.equals("Carousel")) {
            stat.putParam("messageID", messageID)
                    .putParam("pageUrl", pageUrl);
        }
        // Position info is optional; when it is null, refreshTime, listPosition and issuedReason
        // are left out of the event.
        if (pagePositionInfo != null) {
            stat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
        }
        stat.fire();
    }

    /**
     * Same as reportArticleImpression with empty messageID and pageUrl, which only end up in the
     * event for "Carousel" items.
     */
    public static void reportArticleImpressionDefault(Context context, String pageName, int pageId, String blockName, int blockId,
                                               String title, String docId, String category, String contentProvider,
                                               int startTime, String videoTag, PagePositionInfo pagePositionInfo, int colorfulTheme) {
        reportArticleImpression(context, pageName, pageId, blockName,
                blockId, title, docId, category, contentProvider, startTime, videoTag, pagePositionInfo, "", "", colorfulTheme);

    }

    /**
     * Click event carrying the impression fields plus url and coverUrl. Unlike the impression it
     * may be deferred: its delivery depends on the platform version and on
     * ReportUtils.canReportNow, as below.
     */
    public static void reportArticleClick(Context context, String pageName, int pageId, String blockName, int blockId,
                                          String title, String docId, String category, String contentProvider,
                                          String videoTag, int startTime, PagePositionInfo pagePositionInfo,
                                          String messageID, String pageUrl, int colorfulTheme, String url, String coverUrl) {
        String tmpCategory = FeedStatReporter2.category;
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, startTime)
                .setStatId("20180007")
                .setCategory(tmpCategory)
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("url", url)
                .putParam("coverUrl", coverUrl)
                .putParam("category", category)
                .putParam("videoTag", videoTag)
                .putLong("timestamp", System.currentTimeMillis())
                .putParam("contentProvider", contentProvider)
                .putInt("colorfulTheme", colorfulTheme);
        if (category.equals("Carousel")) {
            stat.putParam("messageID", messageID)
                    .putParam("pageUrl", pageUrl);
        }
        if (pagePositionInfo != null) {
            stat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
        }

        // Fire at once when reporting is possible, otherwise queue until flushPendingStats() runs
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // When reporting is allowed, this event goes out first and then every earlier queued
            // event, so older queued clicks or exposures are sent after the newer one.
            if (ReportUtils.canReportNow(context)) {
                stat.fire();
                flushPendingStats();
            } else {
                // Not allowed yet: the event waits until some later direct fire or callback calls
                // flushPendingStats.
                pendingStats.add(stat);
            }
        } else {
            // On Q and later the event is always queued, and the flush depends on AppUtilsVideo
            // calling the getOpenId callback; until some flush runs, the event stays in
            // pendingStats.
            pendingStats.add(stat);
            AppUtilsVideo.getOpenId(context, 1, FeedStatReporter2::flushOnCallback);
        }
    }

    /**
     * Callback target for getOpenId; it ignores the value it receives and flushes everything
     * queued, not just the event that requested it.
     */
    private static void flushOnCallback(Object obj) throws Exception {
        flushPendingStats();
    }

    /**
     * Same as reportArticleClick with empty messageID and pageUrl, so the same deferred delivery
     * applies.
     */
    public static void reportArticleClickDefault(Context context, String pageName, int pageId, String blockName, int blockId,
                                          String title, String docId, String category, String contentProvider,
                                          String videoTag, int startTime, PagePositionInfo pagePositionInfo, int colorfulTheme,
                                          String url, String coverUrl) {
        reportArticleClick(context, pageName, pageId, blockName, blockId, title, docId, category, contentProvider,
                videoTag, startTime, pagePositionInfo, "", "", colorfulTheme, url, coverUrl);
    }

    /**
     * Exposure event with the caller's eventTime sent as exposedTime. Unlike clicks it carries no
     * colorfulTheme, no wall-clock timestamp and no Carousel-only fields.
     */
    public static void reportArticleExposure(Context context, String pageName, int pageId, String blockName, int blockId,
                                          String title, String docId, String category, String contentProvider,
                                          String videoTag, int startTime, PagePositionInfo pagePositionInfo,
                                          long eventTime, String url, String cover_url) {
        String tmpCategory = FeedStatReporter2.category;
        ModelStat stat = ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, startTime)
                .setStatId("20180107")
                .setCategory(tmpCategory)
                .putParam("title", title)
                .putParam("docID", docId)
                .putParam("url", url)
                .putParam("coverUrl", cover_url)
                .putParam("category", category)
                .putParam("videoTag", videoTag)
                .putParam("contentProvider", contentProvider)
                .putLong("exposedTime", eventTime);
        if (pagePositionInfo != null) {
            stat.putParam("refreshTime", pagePositionInfo.getRefreshTime())
                    .putInt("listPosition", pagePositionInfo.getListPosition())
                    .putParam("issuedReason", pagePositionInfo.getIssuedReason());
        }
        // Same delivery rule as reportArticleClick: below Q fire now and flush if allowed,
        // otherwise queue; Q and later always queue and flush from the getOpenId callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ReportUtils.canReportNow(context)) {
                stat.fire();
                flushPendingStats();
            } else {
                pendingStats.add(stat);
            }
        } else {
            pendingStats.add(stat);
            AppUtilsVideo.getOpenId(context, 1, FeedStatReporter2::flushOnCallbackAlt);
        }
    }

    /**
     * Separate callback target for exposures; like flushOnCallback it ignores its argument and
     * drains the whole queue.
     */
    private static void flushOnCallbackAlt(Object obj) throws Exception {
        flushPendingStats();
    }

    /**
     * Fires every queued event in insertion order and then removes those same entries from
     * pendingStats; if the queue is empty, it does nothing.
     */
    public static void flushPendingStats() {
        // Iterating a snapshot means anything added to pendingStats during the loop is not fired
        // now, and because removeAll only takes out the snapshot's entries, such additions stay
        // queued for the next flush.
        List<ModelStat> originList = new ArrayList<>(pendingStats);
        if (!originList.isEmpty()) {
            for (ModelStat stat: originList) {
                stat.fire();
            }
            // Removal happens only after the whole loop, so an exception from any fire() leaves
            // every snapshot entry, including ones already fired, in pendingStats.
            pendingStats.removeAll(originList);
            originList.clear();
        }
    }

    /**
     * feedsVideoInterestInfo must be non-null; docID, title and url are read from it, with url
     * taken from its share URL rather than a caller argument.
     */
    public static void reportShare(Context context, String pageName, int pageId, String blockName, int blockId,
                                   FeedsVideoInterestInfo feedsVideoInterestInfo, String shareSource, String screenStatus,
                                   String shareTo) {
        String ID = feedsVideoInterestInfo.getArticleId();
        String title = feedsVideoInterestInfo.getTitle();
        String url = feedsVideoInterestInfo.getShareUrl();
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180009")
                .setCategory(category)
                .putParam("docID", ID)
                .putParam("title", title)
                .putParam("url",url)
                .putParam("shareSource", shareSource)
                .putParam("screenStatus", screenStatus)
                .putParam("shareTo", shareTo)
                .fire();
    }

    public static void reportShareFailed(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String docId, String url, String failedInfo) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180010")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("url",url)
                .putParam("failedInfo", failedInfo)
                .fire();
    }

    /**
     * The category parameter goes out as a param, while the event category stays the shared
     * "10001".
     */
    public static void reportClickSource(Context context, String pageName, int pageId, String blockName, int blockId,
                                       String docId, String category, String clickSource) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180011")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("clickSource", clickSource)
                .putParam("category",category)
                .fire();
    }

    public static void reportCategoryAction(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String docId, String category) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180012")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("category",category)
                .fire();
    }

    public static void reportWording(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String docId, String wording, String title, String category) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180013")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("wording",wording)
                .putParam("title",title)
                .putParam("category",category)
                .fire();
    }

    public static void reportFailedDetail(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String docId, String category, String title, String failedInfo) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180014")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("category",category)
                .putParam("title",title)
                .putParam("failedInfo",failedInfo)
                .fire();
    }

    /**
     * Fires at once with the shared category; only docId and the dataSize and isRefresh arguments
     * are added as params.
     */
    public static void reportDataSize(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String docId, String dataSize, String eventTime, String isRefresh) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180015")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",dataSize)
                .putParam("dataSize",isRefresh)
                .fire();
    }

    /**
     * Payload identical to reportDataSizeExtra; the two differ only in stat ID.
     */
    public static void reportDataSizeCompact(Context context, String pageName, int pageId, String blockName, int blockId,
                                      String docId, String title, String dataSize) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180016")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("dataSize",dataSize)
                .fire();
    }

    public static void reportDataSizeExtra(Context context, String pageName, int pageId, String blockName, int blockId,
                                             String docId, String title, String dataSize) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180017")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("dataSize",dataSize)
                .fire();
    }

    public static void reportLike(Context context, String pageName, int pageId, String blockName, int blockId,
                                           String title, String url, String category, String dataSize) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180018")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", title)
                .putParam("title",url)
                .putParam("category",category)
                .putParam("likeField",dataSize)
                .fire();
    }

    /**
     * Payload identical to reportTitleEvent; the two differ only in stat ID.
     */
    public static void reportTitleAction(Context context, String pageName, int pageId, String blockName, int blockId,
                                     String docId, String title) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180019")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .fire();
    }

    public static void reportTitleEvent(Context context, String pageName, int pageId, String blockName, int blockId,
                                         String docId, String title) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180020")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .fire();
    }

    /**
     * startTime, endTime and setProgressMode are sent as the caller's strings without parsing.
     */
    public static void reportProgressMode(Context context, String pageName, int pageId, String blockName, int blockId,
                                        String docId, String title, String startTime, String endTime, String setProgressMode) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180021")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("startTime",startTime)
                .putParam("endTime",endTime)
                .putParam("setProgressMode ",setProgressMode)
                .fire();
    }

    /**
     * The caller's startTime and endTime values are sent as the start and end volume.
     */
    public static void reportVolumeChange(Context context, String pageName, int pageId, String blockName, int blockId,
                                          String docId, String title, String startTime, String endTime) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180022")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("startVolume",startTime)
                .putParam("endVolume ",endTime)
                .fire();
    }

    /**
     * The caller's startTime and endTime values are sent as the start and end brightness.
     */
    public static void reportBrightnessChange(Context context, String pageName, int pageId, String blockName, int blockId,
                                               String docId, String title, String startTime, String endTime) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180023")
                .setCategory(category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("startBrightness ",startTime)
                .putParam("endBrightness ",endTime)
                .fire();
    }

    /**
     * fromId is sent under fromID, and the category parameter is a param, not the event category.
     */
    public static void reportFromSource(Context context, String pageName, int pageId, String blockName, int blockId,
                                              String docId, String title, String fromId, String category) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180024")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("title",title)
                .putParam("fromID",fromId)
                .putParam("category",category)
                .fire();
    }

    /**
     * The video kind comes from the style type: 48 gives "shortVideo", and any other value, e.g. 0
     * or 49, gives "smallVideo". The local category shadows the shared field, which is why
     * setCategory uses the qualified name.
     */
    public static void reportVideoType(Context context, String pageName, int pageId, String blockName, int blockId,
                                        FeedsVideoInterestInfo feedsVideoInterestInfo) {
        String ID = feedsVideoInterestInfo.getArticleId();
        int style = feedsVideoInterestInfo.getStyleType();
        String category;
        if (style == 48) {
            category = "shortVideo";
        } else {
            category = "smallVideo";
        }
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180027")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", ID)
                .putParam("category",category)
                .fire();
    }

    /**
     * Fires at once with the caller's strings; startTime and endTime go out under the keys Checked
     * and Content.
     */
    public static void reportCheckedContent(Context context, String pageName, int pageId, String blockName, int blockId,
                                            String docId, String category, String title, String url, String startTime,
                                            String endTime, String contentProvider) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180028")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID", docId)
                .putParam("category",category)
                .putParam("title",title)
                .putParam("url",url)
                .putParam("Checked",startTime)
                .putParam("Content",endTime)
                .putParam("contentProvider",contentProvider)
                .fire();
    }

    /**
     * The caller's docId is sent under the key info.
     */
    public static void reportInfo(Context context, String pageName, int pageId, String blockName, int blockId,
                                            String docId) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180025")
                .setCategory(category)
                .putParam("info", docId)
                .fire();
    }

    /**
     * Uses the five-argument createWithPage with block "-1" and block id -1 and no start time,
     * since this event has no block.
     */
    public static void reportCategoryUrl(Context context, String pageName, int pageId, String category, String contentProvider,
                                       String docId, String title, String url) {
        ModelStat.createWithPage(context, pageName, pageId, "-1", -1)
                .setStatId("20180026")
                .setCategory(FeedStatReporter2.category)
                .putParam("category", category)
                .putParam("docID",docId)
                .putParam("contentProvider",contentProvider)
                .putParam("title",title)
                .putParam("url",url)
                .fire();
    }


    /**
     * Fields are read from feedsVideoInterestInfo, which must be non-null; getSource supplies
     * contentProvider, and clickSource is sent under itemTypes.
     */
    public static void reportInterestItem(Context context, String pageName, int pageId, String blockName, int blockId,
                                       FeedsVideoInterestInfo feedsVideoInterestInfo,String clickSource) {
        String docId = feedsVideoInterestInfo.getArticleId();
        String title = feedsVideoInterestInfo.getTitle();
        String category = feedsVideoInterestInfo.getCategory();
        String contentProvider = feedsVideoInterestInfo.getSource();
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId, 0)
                .setStatId("20180029")
                .setCategory(FeedStatReporter2.category)
                .putParam("docID",docId)
                .putParam("title",title)
                .putParam("category",category)
                .putParam("itemTypes",clickSource)
                .putParam("contentProvider",contentProvider)
                .fire();
    }

    /**
     * Shares stat ID 20180007 with article clicks and guide shows; the fixed param category
     * "publicNotice" and messageID set it apart. It fires at once and is never queued.
     */
    public static void reportNoticeShow(Context context, String pageName, int pageId, String blockName, int blockId,
                                        String docId, String url, int colorfulTheme) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId)
                .setStatId("20180007")
                .setCategory(category)
                .putParam("messageID", docId)
                .putParam("pageUrl",url)
                .putParam("category","publicNotice")
                .putInt("colorfulTheme",colorfulTheme)
                .putLong("timestamp",System.currentTimeMillis())
                .fire();
    }

    /**
     * Shares stat ID 20180006 with article impressions and guide clicks, set apart by category
     * "publicNotice".
     */
    public static void reportNoticeClick(Context context, String pageName, int pageId, String blockName, int blockId,
                                        String docId, String url, int colorfulTheme) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId)
                .setStatId("20180006")
                .setCategory(category)
                .putParam("messageID", docId)
                .putParam("pageUrl",url)
                .putParam("category","publicNotice")
                .putInt("colorfulTheme",colorfulTheme)
                .putLong("timestamp",System.currentTimeMillis())
                .fire();
    }

    /**
     * speed is sent as the caller's string under the feed's docID.
     */
    public static void reportSpeed(Context context, String pageName, int pageId, String blockName, int blockId,
                                   String category, String contentProvider, String feedId, String title, String speed) {
        ModelStat.createWithPage(context, pageName, pageId, blockName, blockId)
                .setStatId("20180037")
                .setCategory(FeedStatReporter2.category)
                .putParam("category", category)
                .putParam("contentProvider",contentProvider)
                .putParam("docID", feedId)
                .putParam("title",title)
                .putParam("speed",speed)
                .fire();
    }

    /**
     * Guide impression with a fixed page "shortvideo", page id 0, block "-1" and block id 1. The
     * int feedId goes out as guideID and title as pageUrl, and the article fields are sent as
     * empty strings.
     */
    public static void reportGuideShow(Context context, int feedId, String title, String category) {
        ModelStat.createWithPage(context, "shortvideo", 0, "-1", 1)
                .setStatId("20180007")
                .setCategory(FeedStatReporter2.category)
                .putInt("guideID", feedId)
                .putParam("pageUrl", title)
                .putParam("docID", "")
                .putParam("title", "")
                .putParam("contentProvider", "")
                .putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * Click counterpart of reportGuideShow with stat ID 20180006 and the same fixed page and empty
     * article fields.
     */
    public static void reportGuideClick(Context context, int feedId, String title, String category) {
        ModelStat.createWithPage(context, "shortvideo", 0, "-1", 1)
                .setStatId("20180006")
                .setCategory(FeedStatReporter2.category)
                .putInt("guideID", feedId)
                .putParam("pageUrl", title)
                .putParam("docID", "")
                .putParam("title", "")
                .putParam("contentProvider", "")
                .putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * Guide click for a caller-given page with block "-1" and -1; here guideID is a string param
     * rather than an int.
     */
    public static void reportGuideClickFallback(Context context, String pageName, String category, int pageId,
                                                String feedId, String title) {
        ModelStat.createWithPage(context, pageName, pageId, "-1", -1)
                .setCategory(FeedStatReporter2.category)
                .setStatId("20180006")
                .putParam("guideID", feedId)
                .putParam("pageUrl", title)
                .putParam("docID", "")
                .putParam("title", "")
                .putParam("contentProvider", "")
                .putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * Show counterpart of reportGuideClickFallback, with stat ID 20180007 and the same string
     * guideID.
     */
    public static void reportGuideShowFallback(Context context, String pageName, String category, int pageId,
                                                String feedId, String title) {
        ModelStat.createWithPage(context, pageName, pageId, "-1", -1)
                .setCategory(FeedStatReporter2.category)
                .setStatId("20180007")
                .putParam("guideID", feedId)
                .putParam("pageUrl", title)
                .putParam("docID", "")
                .putParam("title", "")
                .putParam("contentProvider", "")
                .putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis())
                .fire();
    }
}
