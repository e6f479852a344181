/*
 * Builds and sends analytics events for a video feed, its detail and comment screens, sharing,
 * playback gestures and tab decorations. Each method starts a ModelStat with the one-argument
 * newStat, sets a fixed stat id and one of three category tags, copies its arguments into named
 * fields with with(), and ends with fire(). No state is kept, so calls are independent and may
 * come in any order. Methods that take a FeedsVideoInterestInfo read its article id, title and
 * form id, and most also read its share url, before building the event. The red-dot methods take
 * no Context and build against the application context held by AppContextHolder.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * Stat reporter, packaged video tab feed related API on statistics
 */
public class VideoFeedStatReporter {
    /**
     * Default category for the feed, detail, share, comment and playback events. It shares its
     * name with the category parameter of reportStrikeCommentPageTime, which therefore reaches it
     * through the class name.
     */
    private static final String category = "10001";
    /**
     * Category used only by the tab bubble and tab button bar events.
     */
    private static final String TAB_CATEGORY = "10011";
    /**
     * Category used only by the three red-dot events.
     */
    private static final String RED_DOT_CATEGORY = "10015";

    /**
     * Called out refresh data request success
     */
    public static void refreshSuccess(Context context, String refreshInfo, String refreshTime, String refreshTimeNumber, String tabId, String tabName, boolean up) {
        // tabId and tabName are sent as fromID and channelName, the mapping every tab-aware method
        // here uses. up true gives refreshType "up", and false gives "down".
        ModelStat.newStat(context)
                .statId("20090001")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("refreshTime", refreshTime)
                .with("refreshTimeNumber", refreshTimeNumber)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .with("refreshType", up ? "up" : "down")
                .fire();
    }

    /**
     * Called out refresh data request fail
     */
    public static void refreshFail(Context context, String refreshInfo, String tabId, String tabName, String failedInfo, String failedMsg, boolean up) {
        // Uses the same refreshType mapping as refreshSuccess and passes failedInfo and failedMsg
        // through unchanged. No refresh time fields are sent.
        ModelStat.newStat(context)
                .statId("20090002")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .with("failedInfo", failedInfo)
                .with("failedMsg", failedMsg)
                .with("refreshType", up ? "up" : "down")
                .fire();
    }

    /**
     * Request of refresh data success and received no result
     */
    public static void refreshEmptyRes(Context context, String refreshInfo, String tabId, String tabName) {
        // No refreshType is attached, so this event does not record which direction was refreshed.
        ModelStat.newStat(context)
                .statId("20090003")
                .category(category)
                .with("refreshInfo", refreshInfo)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .fire();
    }

    /**
     * Enter the video tab Fragment
     */
    public static void visitChannel(Context context, String tabId, String tabName, String channelVisitFrom) {
        // channelVisitFrom is passed through unchanged alongside the fromID and channelName pair.
        ModelStat.newStat(context)
                .statId("20090004")
                .category(category)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .with("channelVisitFrom", channelVisitFrom)
                .fire();
    }

    /**
     * stay in the fragment time
     */
    public static void channelViewTime(Context context, String viewTime, String tabId, String tabName, String listName) {
        // viewTime comes in already as a String, and listName is sent as given.
        ModelStat.newStat(context)
                .statId("20090005")
                .category(category)
                .with("viewTime", viewTime)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .with("listName", listName)
                .fire();
    }

    /**
     * go to video detail page
     */
    public static void go2VideoDetail(Context context,
                                      String refreshTimeNumber,
                                      String refreshTime,
                                      String videoName,
                                      String videoId,
                                      String categoryName,
                                      int position,
                                      int pageOffset,
                                      String mediaName,
                                      String statName,
                                      String tabId,
                                      String tabName) {
        // Has the same field set as videoListShow, with videoName, videoId and categoryName sent
        // as title, docID and category. position and pageOffset are sent as ints, whereas the
        // related-video events take position as a String.
        ModelStat.newStat(context)
                .statId("20090006")
                .category(category)
                .with("refreshTimeNumber", refreshTimeNumber)
                .with("refreshTime", refreshTime)
                .with("title", videoName)
                .with("docID", videoId)
                .with("category", categoryName)
                .with("position", position)
                .with("pageOffset", pageOffset)
                .with("mediaName", mediaName)
                .with("stat_name", statName)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .fire();
    }

    /**
     * display video item on view
     */
    public static void videoListShow(Context context,
                                     String refreshTimeNumber,
                                     String refreshTime,
                                     String videoName,
                                     String videoId,
                                     String categoryName,
                                     int position,
                                     int pageOffset,
                                     String mediaName,
                                     String statName,
                                     String tabId,
                                     String tabName) {
        // Impression counterpart of go2VideoDetail that differs only in stat id 20090007, so both
        // events carry the same docID and refresh fields.
        ModelStat.newStat(context)
                .statId("20090007")
                .category(category)
                .with("refreshTimeNumber", refreshTimeNumber)
                .with("refreshTime", refreshTime)
                .with("title", videoName)
                .with("docID", videoId)
                .with("category", categoryName)
                .with("position", position)
                .with("pageOffset", pageOffset)
                .with("mediaName", mediaName)
                .with("stat_name", statName)
                .with("fromID", tabId)
                .with("channelName", tabName)
                .fire();
    }

    /**
     * click share button
     */
    public static void clickShareBtn(Context context, FeedsVideoInterestInfo videoInfo) {
        // All four getters run before the event is built, so a null videoInfo throws
        // NullPointerException here and nothing is sent. getFormId() supplies the fromID field.
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        // Carries no shareSource or screenStatus, unlike the WeChat and QQ share events.
        ModelStat.newStat(context)
                .statId("20090009")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * share to WeChat Moments
     */
    public static void shareWxMoment(Context context,
                                     FeedsVideoInterestInfo videoInfo,
                                     String shareSource,
                                     String screenStatus) {
        // Adds shareSource and screenStatus to the four fields read from videoInfo. shareWxFriend,
        // shareQQZone and shareQQFriend build the same shape under their own stat ids.
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        ModelStat.newStat(context)
                .statId("20090010")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .with("shareSource", shareSource)
                .with("screenStatus", screenStatus)
                .fire();
    }

    /**
     * share to WeChat Friend
     */
    public static void shareWxFriend(Context context,
                                     FeedsVideoInterestInfo videoInfo,
                                     String shareSource,
                                     String screenStatus) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        // Same fields as shareWxMoment, under stat id 20090011.
        ModelStat.newStat(context)
                .statId("20090011")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .with("shareSource", shareSource)
                .with("screenStatus", screenStatus)
                .fire();
    }

    /**
     * share to QQ Zone
     */
    public static void shareQQZone(Context context,
                                   FeedsVideoInterestInfo videoInfo,
                                   String shareSource,
                                   String screenStatus) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        // Same fields as shareWxMoment, under stat id 20090012.
        ModelStat.newStat(context)
                .statId("20090012")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .with("shareSource", shareSource)
                .with("screenStatus", screenStatus)
                .fire();
    }

    /**
     * share to QQ Friend
     */
    public static void shareQQFriend(Context context,
                                     FeedsVideoInterestInfo videoInfo,
                                     String shareSource,
                                     String screenStatus) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        // Same fields as shareWxMoment, under stat id 20090013.
        ModelStat.newStat(context)
                .statId("20090013")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .with("shareSource", shareSource)
                .with("screenStatus", screenStatus)
                .fire();
    }

    /**
     * share to Sina Weibo
     */
    public static void shareSina(Context context, FeedsVideoInterestInfo videoInfo) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        // Sends only the four fields read from videoInfo; this channel takes no shareSource or
        // screenStatus parameter.
        ModelStat.newStat(context)
                .statId("20090014")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * Same four fields as shareSina, under stat id 20090015.
     */
    @SuppressWarnings("unused")
    public static void shareCopyLink(Context context, FeedsVideoInterestInfo videoInfo) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        ModelStat.newStat(context)
                .statId("20090015")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * Same four fields as shareSina, under stat id 20090016.
     */
    public static void shareMore(Context context, FeedsVideoInterestInfo videoInfo) {
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String url = videoInfo.getShareUrl();
        String fromID = videoInfo.getFormId();
        ModelStat.newStat(context)
                .statId("20090016")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * choose don't interest reason
     */
    @SuppressWarnings("unused")
    public static void noInterest(Context context, FeedsVideoInterestInfo videoInfo) {
        // The share url is not read here; only the article id, title and form id are sent.
        String docID = videoInfo.getArticleId();
        String title = videoInfo.getTitle();
        String fromID = videoInfo.getFormId();
        ModelStat.newStat(context)
                .statId("20090017")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * Sends the same three fields as noInterest, under stat id 20090018. reportSubmit records the
     * submission that follows, with its reasons and content.
     */
    public static void report(Context context, FeedsVideoInterestInfo articleInfo) {
        String docID = articleInfo.getArticleId();
        String title = articleInfo.getTitle();
        String fromID = articleInfo.getFormId();
        ModelStat.newStat(context)
                .statId("20090018")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("fromID", fromID)
                .fire();
    }

    public static void reportSubmit(Context context,
                                    String docId,
                                    String title,
                                    String fromID,
                                    String reportReasons,
                                    String reportContent) {
        // Takes plain strings instead of a FeedsVideoInterestInfo, so it can be called without an
        // info object. reportReasons and reportContent pass through unchanged.
        ModelStat.newStat(context)
                .statId("20090019")
                .category(category)
                .with("docID", docId)
                .with("title", title)
                .with("fromID", fromID)
                .with("reportReasons", reportReasons)
                .with("reportContent", reportContent)
                .fire();
    }

    @SuppressWarnings("unused")
    public static void reportVerticalLineVideoAction(Context context, String docID, String action) {
        // docID and action are sent as given.
        ModelStat.newStat(context)
                .statId("20090020")
                .category(category)
                .with("docID", docID)
                .with("action", action)
                .fire();
    }

    public static void reportClickRelativeVideo(Context context,
                                                String docID,
                                                String type,
                                                String title,
                                                String position,
                                                String fromID) {
        // position arrives here as a String, unlike the int position in go2VideoDetail. type and
        // fromID pass through unchanged.
        ModelStat.newStat(context)
                .statId("20090021")
                .category(category)
                .with("docID", docID)
                .with("type", type)
                .with("title", title)
                .with("position", position)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * Impression counterpart of reportClickRelativeVideo, with identical fields under stat id
     * 20090022.
     */
    @SuppressWarnings("unused")
    public static void reportShowRelativeVideo(Context context,
                                               String docID,
                                               String type,
                                               String title,
                                               String position,
                                               String fromID) {
        ModelStat.newStat(context)
                .statId("20090022")
                .category(category)
                .with("docID", docID)
                .with("type", type)
                .with("title", title)
                .with("position", position)
                .with("fromID", fromID)
                .fire();
    }

    public static void reportDetailStayTime(Context context,
                                            String docID,
                                            String title,
                                            String fromID,
                                            String viewTime,
                                            String playSource) {
        // viewTime is already a String, and playSource is sent unchanged with the usual docID,
        // title and fromID.
        ModelStat.newStat(context)
                .statId("20090023")
                .category(category)
                .with("docID", docID)
                .with("title", title)
                .with("fromID", fromID)
                .with("viewTime", viewTime)
                .with("playSource", playSource)
                .fire();
    }

    public static void reportGetCommentFail(Context context,
                                            String docID,
                                            String url,
                                            String failedInfo) {
        // Sends the url that was being loaded together with failedInfo and the docID.
        ModelStat.newStat(context)
                .statId("20090024")
                .category(category)
                .with("docID", docID)
                .with("url", url)
                .with("failedInfo", failedInfo)
                .fire();
    }

    public static void reportExpandComment(Context context,
                                           String docID,
                                           String fromID,
                                           String clickSource) {
        // clickSource is sent unchanged alongside docID and fromID.
        ModelStat.newStat(context)
                .statId("20090025")
                .category(category)
                .with("docID", docID)
                .with("clickSource", clickSource)
                .with("fromID", fromID)
                .fire();
    }

    public static void reportClickCommentInput(Context context,
                                               String docID,
                                               String fromID) {
        // Sends only docID and fromID.
        ModelStat.newStat(context)
                .statId("20090026")
                .category(category)
                .with("docID", docID)
                .with("fromID", fromID)
                .fire();
    }

    public static void reportCommentSuc(Context context,
                                        String docID,
                                        String fromID,
                                        String title) {
        // A comment success sends docID, fromID and title, and reportCommentFail sends the same
        // three plus failedInfo.
        ModelStat.newStat(context)
                .statId("20090027")
                .category(category)
                .with("docID", docID)
                .with("fromID", fromID)
                .with("title", title)
                .fire();
    }

    public static void reportCommentFail(Context context,
                                         String docID,
                                         String fromID,
                                         String title,
                                         String failedInfo) {
        // failedInfo passes through unchanged.
        ModelStat.newStat(context)
                .statId("20090028")
                .category(category)
                .with("docID", docID)
                .with("fromID", fromID)
                .with("title", title)
                .with("failedInfo", failedInfo)
                .fire();
    }

    /**
     * viewTime is a String, and url is sent alongside the docID, fromID and title.
     */
    @SuppressWarnings("unused")
    public static void reportCommentPageStayTime(Context context,
                                                 String docID,
                                                 String fromID,
                                                 String title,
                                                 String viewTime,
                                                 String url) {
        ModelStat.newStat(context)
                .statId("20090029")
                .category(category)
                .with("docID", docID)
                .with("fromID", fromID)
                .with("title", title)
                .with("viewTime", viewTime)
                .with("url", url)
                .fire();
    }

    public static void reportStrikeCommentPageTime(Context context,
                                                   String docID,
                                                   String title,
                                                   String category,
                                                   String contentProvider,
                                                   long pageDuration) {
        // The class field is written as VideoFeedStatReporter.category because the parameter named
        // category hides it inside this method. Writing category alone would tag the event with
        // the caller's content category instead of the feed category. The parameter itself is
        // still sent as the category field, and pageDuration is sent as a long.
        ModelStat.newStat(context)
                .category(VideoFeedStatReporter.category)
                .statId("20180167")
                .with("docID", docID)
                .with("title", title)
                .with("category", category)
                .with("contentProvider", contentProvider)
                .with("pageDuration", pageDuration)
                .fire();
    }

    public static void reportShareBack(Context context,
                                       String docID,
                                       String sourceDocID) {
        // docID and sourceDocID are passed through unchanged.
        ModelStat.newStat(context)
                .statId("20090030")
                .category(category)
                .with("docID", docID)
                .with("sourceDocID ", sourceDocID)
                .fire();
    }

    public static void reportShowContinuePlay(Context context,
                                               String docID,
                                               String title,
                                               String fromID,
                                              String dataSize) {
        // Show, click and cancel of continue-play all send the same four fields and differ only in
        // stat id. dataSize is a String.
        ModelStat.newStat(context)
                .statId("20090036")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("dataSize", dataSize)
                .fire();
    }

    public static void reportClickContinuePlay(Context context,
                                               String docID,
                                               String title,
                                               String fromID,
                                               String dataSize) {
        // Same fields as reportShowContinuePlay, under stat id 20090037.
        ModelStat.newStat(context)
                .statId("20090037")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("dataSize", dataSize)
                .fire();
    }

    public static void reportClickCancelPlay(Context context,
                                             String docID,
                                             String title,
                                             String fromID,
                                             String dataSize) {
        // Same fields as reportShowContinuePlay, under stat id 20090038.
        ModelStat.newStat(context)
                .statId("20090038")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("dataSize", dataSize)
                .fire();
    }

    public static void reportClickFavorite(Context context,
                                           String docID,
                                           String title,
                                           String fromID,
                                           String likeSource) {
        // likeSource is sent unchanged after the common docID, title and fromID.
        ModelStat.newStat(context)
                .statId("20090039")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("likeSource", likeSource)
                .fire();
    }

    /**
     * Entering and leaving full screen send identical fields; only the stat id tells them apart.
     */
    @SuppressWarnings("unused")
    public static void reportEnterFullScreen(Context context,
                                             String docID,
                                             String title,
                                             String fromID) {
        ModelStat.newStat(context)
                .statId("20090040")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .fire();
    }

    /**
     * Same fields as reportEnterFullScreen, under stat id 20090041.
     */
    @SuppressWarnings("unused")
    public static void reportQuitFullScreen(Context context,
                                            String docID,
                                            String title,
                                            String fromID) {
        ModelStat.newStat(context)
                .statId("20090041")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .fire();
    }

    @SuppressWarnings("unused")
    public static void reportSeek(Context context,
                                  String docID,
                                  String title,
                                  String fromID,
                                  String startTime,
                                  String endIime,
                                  String setProgressMode) {
        // startTime and endIime are passed as the Strings the caller built, with setProgressMode
        // alongside. One call records one seek from start to end.
        ModelStat.newStat(context)
                .statId("20090042")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("startTime", startTime)
                .with("endIime", endIime)
                .with("setProgressMode ", setProgressMode)
                .fire();
    }

    @SuppressWarnings("unused")
    public static void reportVolume(Context context,
                                    String docID,
                                    String title,
                                    String fromID,
                                    String startVolume,
                                    String endVolume) {
        // startVolume and endVolume are Strings, so one call records one change from start to end.
        ModelStat.newStat(context)
                .statId("20090043")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("startVolume", startVolume)
                .with("endVolume ", endVolume)
                .fire();
    }

    @SuppressWarnings("unused")
    public static void reportBright(Context context,
                                    String docID,
                                    String title,
                                    String fromID,
                                    String startBrightness,
                                    String endBrightness) {
        // Same shape as reportVolume, but for a brightness change.
        ModelStat.newStat(context)
                .statId("20090044")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .with("startBrightness ", startBrightness)
                .with("endBrightness ", endBrightness)
                .fire();
    }

    /**
     * Sends only docID, title and fromID, under stat id 20090045.
     */
    @SuppressWarnings("unused")
    public static void reportClickCommentFavorite(Context context,
                                                  String docID,
                                                  String title,
                                                  String fromID) {
        ModelStat.newStat(context)
                .statId("20090045")
                .category(category)
                .with("docID", docID)
                .with("title ", title)
                .with("fromID", fromID)
                .fire();
    }

    public static void reportBundleError(Context context) {
        // Carries no fields beyond the stat id and category, so the Context is its only input.
        ModelStat.newStat(context)
                .statId("20180038")
                .category(category)
                .fire();
    }

    public static void reportTabBubbleShow(Context context,
                                           String tabName,
                                           String wording) {
        // Uses TAB_CATEGORY rather than the feed category. tabName and wording pass through
        // unchanged.
        ModelStat.newStat(context)
                .statId("20180097")
                .category(TAB_CATEGORY)
                .with("tabName", tabName)
                .with("wording", wording)
                .fire();
    }

    public static void reportTabButtonBarShow(Context context,
                                              String tabName,
                                              String url) {
        // url is sent under tabUrl. The click event below sends the same two fields.
        ModelStat.newStat(context)
                .statId("20180121")
                .category(TAB_CATEGORY)
                .with("tabName", tabName)
                .with("tabUrl", url)
                .fire();
    }

    public static void reportTabButtonBarClick(Context context,
                                               String tabName,
                                               String url) {
        // Click counterpart of reportTabButtonBarShow, with identical fields under stat id
        // 20180122.
        ModelStat.newStat(context)
                .statId("20180122")
                .category(TAB_CATEGORY)
                .with("tabName", tabName)
                .with("tabUrl", url)
                .fire();
    }

    public static void reportTabRedDotShow(String location) {
        // Builds against the application context held by AppContextHolder at call time, so callers
        // need no Context. location is the only field.
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext())
                .statId("20186601")
                .category(RED_DOT_CATEGORY)
                .with("location", location)
                .fire();
    }

    public static void reportTabRedDotClick(String location) {
        // Click counterpart of reportTabRedDotShow, with the same field and category.
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext())
                .statId("20186602")
                .category(RED_DOT_CATEGORY)
                .with("location", location)
                .fire();
    }

    public static void reportTabRedDotDismiss(String location) {
        // Same field and category as the other red-dot events, under stat id 20180063.
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext())
                .statId("20180063")
                .category(RED_DOT_CATEGORY)
                .with("location", location)
                .fire();
    }
}
