/*
 * Sends detail-page statistics events. Every report ends in one ModelStat chain built with
 * createWithPage, tagged with the shared CATEGORY and a fixed stat id, given its own key/value
 * parameters and closed with fire(). No state is kept between calls; only the CATEGORY and UNKNOWN
 * constants are shared. Several methods reuse the same stat id with different parameter sets, so
 * events under one id differ by which keys they carry. The login-related methods record login
 * state as 1 or 0, read from LoginManagerDelegate at call time or supplied by the caller.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * 上报详情页相关统计
 */
public class EnterStatReporter {
    /**
     * 分类
     */
    private static final String CATEGORY = "10005";
    /**
     * 未知常量
     */
    private static final int UNKNOWN = -1;
    /**
     * 自定义标签进入
     */
    public static final String customEnterType = "customEnter";
    /**
     * word 类型
     */
    public static final String wordType = "word";
    /**
     * 文字按钮
     */
    public static final String wordButtonType = "wordbutton";
    /**
     * 图片按钮
     */
    public static final String picButtonType = "picbutton";
    /**
     * video 类型
     */
    public static final String videoType = "video";

    /**
     * Passes UNKNOWN in both int page arguments and "-1" as the string argument; the two int
     * arguments go out unchanged under the keys highlight and highlighttype.
     */
    public static void reportHighlight(Context context, int highlightfloat, int highlighttype) {
        ModelStat.createWithPage(context, "4001", UNKNOWN, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180004")
                .putInt("highlight", highlightfloat).putInt("highlighttype", highlighttype).fire();
    }

    /**
     * Shares stat id 20180005 with reportViewTimeDoc, but sends viewTime as a long under key
     * viewTime, whereas that method sends a string under lowercase viewtime.
     */
    public static void reportViewTime(Context context, long viewTime) {
        ModelStat.createWithPage(context, "4001", UNKNOWN, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180005")
                .putLong("viewTime", viewTime).fire();
    }

    /**
     * pageId goes in the third argument of createWithPage, the slot that reportContentShow fills
     * with UNKNOWN; the timestamp is taken with System.currentTimeMillis() when the event is
     * built, not when the page was entered.
     */
    public static void reportEnterItem(Context context, String fromId, String title, String docId, String category, String contentProvider, int pageId, String videoTag) {
        ModelStat.createWithPage(context, fromId, pageId, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180006")
                .putParam("title", title).putParam("docID", docId)
                .putParam("category", category).putParam("contentProvider", contentProvider).putParam("videoTag", videoTag)
                .putLong("timestamp", System.currentTimeMillis()).fire();
    }
    /**
     * Sends the same parameters as reportEnterItem plus url and coverUrl, but under stat id
     * 20180007 rather than 20180006.
     */
    public static void reportEnterItemWithUrl(Context context, String fromId, String title, String docId, String category, String contentProvider, int pageId, String videoTag, String url, String coverUrl) {
        ModelStat.createWithPage(context, fromId, pageId, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180007")
                .putParam("title", title).putParam("docID", docId)
                .putParam("url", url).putParam("coverUrl", coverUrl)
                .putParam("category", category).putParam("contentProvider", contentProvider).putParam("videoTag", videoTag)
                .putLong("timestamp", System.currentTimeMillis()).fire();
    }

    /**
     * Unlike reportEnterItem, this sends no videoTag and no timestamp.
     */
    public static void reportEnterArticle(Context context, String fromId, String title, String docId, String category, String contentProvider, int pageId) {
        ModelStat.createWithPage(context, fromId, pageId, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180082")
                .putParam("title", title).putParam("docID", docId)
                .putParam("category", category).putParam("contentProvider", contentProvider)
                .fire();
    }

    /**
     * 从视频/点赞列表进入详情页登录状态上报
     *
     * @param context
     * @param fromId
     * @param isLogged
     * @param enterName
     * @param pageId
     * @param pageUrl
     * @param activityId
     */
    private static void reportEnterLogged(Context context, String fromId, int isLogged, String enterName, int pageId, String pageUrl, String activityId) {
        // Here pageId is placed in the fifth createWithPage argument and UNKNOWN in the third, the
        // reverse of reportEnterItem, and enterID is always an empty string. The caller decides
        // isLogged; reportEnterWithLogin and reportEnterByLogin pass 1 or 0.
        ModelStat.createWithPage(context, fromId, UNKNOWN, "-1", pageId).setCategory(CATEGORY).setStatId("20180080")
                .putInt("isLogged", isLogged).putParam("enterID", "")
                .putParam("enterName", enterName).putParam("pageUrl", pageUrl)
                .putParam("activityID", activityId)
                .fire();
    }

    /**
     * 从视频/点赞列表进入详情页登录状态上报
     *
     * @param context
     * @param enterName
     * @param pageId
     * @param pageUrl
     * @param activityId
     */
    public static void reportEnterLoginState(Context context, String enterName, int pageId, String pageUrl, String activityId,String title) {
        // Builds the 20180080 event itself instead of going through reportEnterLogged so it can
        // add title; fromId is fixed to "4001", and isLogged is 1 when LoginManagerDelegate
        // reports a logged-in user, else 0.
        ModelStat.createWithPage(context, "4001", UNKNOWN, "-1", pageId).setCategory(CATEGORY).setStatId("20180080")
                .putInt("isLogged", LoginManagerDelegate.getInstance().isLoggedIn()?1:0)
                .putParam("enterID", "")
                .putParam("enterName", enterName)
                .putParam("pageUrl", pageUrl)
                .putParam("activityID", activityId)
                .putParam("title",title)
                .fire();
    }

    /**
     * 从视频/点赞列表进入详情页登录状态上报
     *
     * @param context
     * @param fromId
     * @param enterName
     * @param pageId
     * @param pageUrl
     * @param activityId
     */
    public static void reportEnterWithLogin(Context context, String fromId, String enterName, int pageId, String pageUrl, String activityId) {
        // Login state is read once, at the moment of this call, and passed on as 1 or 0.
        reportEnterLogged(context, fromId, LoginManagerDelegate.getInstance().isLoggedIn()?1:0, enterName, pageId, pageUrl, activityId);
    }

    /**
     * 登录状态上报
     *
     * @param context
     * @param fromId
     * @param enterName
     * @param pageId
     */
    public static void reportEnterByLogin(Context context, String fromId, String enterName, int pageId) {
        // The branches differ only in the isLogged value; pageUrl and activityId are sent as empty
        // strings, so the event carries the same keys as reportEnterWithLogin with those two left
        // blank.
        if (LoginManagerDelegate.getInstance().isLoggedIn()) {
            reportEnterLogged(context, fromId, 1, enterName, pageId, "", "");
        } else {
            reportEnterLogged(context, fromId, 0, enterName, pageId, "", "");
        }
    }

    /**
     * viewTime is a string here, passed through unchanged, with fromId fixed to "4004".
     */
    public static void reportViewTimeDoc(Context context, String viewTime, String docId) {
        ModelStat.createWithPage(context, "4004", UNKNOWN, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180005")
                .putParam("viewtime", viewTime).putParam("docID", docId)
                .fire();
    }

    /**
     * isPush is sent as-is under isOpen, and enterName goes under the key type rather than
     * enterName.
     */
    public static void reportSwitchState(Context context, int isPush, String enterName, int pageId) {
        ModelStat.createWithPage(context, "4010", UNKNOWN, "-1", pageId).setStatId("20180102").setCategory(CATEGORY)
                .putInt("isOpen", isPush).putParam("type", enterName)
                .fire();
    }

    public static void reportModeSettings(Context context, boolean teenModeState, boolean push, boolean autoPlay) {
        // Each boolean becomes the string "1" or "0"; for example teen mode on, push off and
        // autoplay on give teenMode=1, push=0, autoPlay=1.
        ModelStat.createWithPage(context, "4010", UNKNOWN, "-1", UNKNOWN).setStatId("20180103").setCategory(CATEGORY)
                .putParam("teenMode", (teenModeState ? "1" : "0")).putParam("push", (push ? "1" : "0")).putParam("autoPlay", (autoPlay ? "1" : "0"))
                .fire();
    }

    /**
     * Reuses stat id 20180006 of reportEnterItem, filling docID, title and contentProvider with
     * empty strings and adding guideID and pageUrl.
     */
    public static void reportGuideEnter(Context context, String fromId, String category, int pageId, String guideId, String pageUrl) {
        ModelStat.createWithPage(context, fromId, pageId, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180006")
                .putParam("guideID", guideId).putParam("pageUrl", pageUrl).putParam("docID", "")
                .putParam("title", "").putParam("contentProvider", "").putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis()).fire();
    }

    /**
     * Matches reportGuideEnter key for key; only the stat id differs, 20180007 instead of
     * 20180006.
     */
    public static void reportGuideClick(Context context, String fromId, String category, int pageId, String guideId, String pageUrl) {
        ModelStat.createWithPage(context, fromId, pageId, "-1", UNKNOWN).setCategory(CATEGORY).setStatId("20180007")
                .putParam("guideID", guideId).putParam("pageUrl", pageUrl).putParam("docID", "")
                .putParam("title", "").putParam("contentProvider", "").putParam("category", category)
                .putLong("timestamp", System.currentTimeMillis()).fire();
    }

    /**
     * Click counterpart of reportContentShow, with the same keys and page-argument layout but stat
     * id 20180007; serial is sent under serialID.
     */
    public static void reportContentClick(Context context, String fromId, int pageId, String contentstyle, String title, String docId, String serial) {
        ModelStat.createWithPage(context, fromId, UNKNOWN, "-1", pageId).setCategory(CATEGORY).setStatId("20180007")
                .putParam("contentstyle", contentstyle).putParam("title", title).putParam("docID", docId)
                .putParam("serialID", serial).putLong("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * pageId goes in the fifth createWithPage argument here, unlike reportGuideEnter, which uses
     * the third.
     */
    public static void reportContentShow(Context context, String fromId, int pageId, String contentstyle, String title, String docId, String serial) {
        ModelStat.createWithPage(context, fromId, UNKNOWN, "-1", pageId).setCategory(CATEGORY).setStatId("20180006")
                .putParam("contentstyle", contentstyle).putParam("title", title).putParam("docID", docId)
                .putParam("serialID", serial).putLong("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * Shares stat id 20180080 with the login-state events but takes isLogged from the caller and
     * adds highlight fields instead of pageUrl and activityID.
     */
    public static void reportHighlightEnter(Context context, String fromId, int isLogged, String enterName, int pageId, int highlightfloat, int highlighttype) {
        ModelStat.createWithPage(context, fromId, UNKNOWN, "-1", pageId).setCategory(CATEGORY).setStatId("20180080")
                .putInt("isLogged", isLogged).putParam("enterID", "")
                .putParam("enterName", enterName).putInt("highlight", highlightfloat)
                .putInt("highlighttype", highlighttype)
                .fire();
    }
}
