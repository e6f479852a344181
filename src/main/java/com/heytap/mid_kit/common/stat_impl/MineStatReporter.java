/*
 * Builds and sends analytics events for a personal-center area of the app. Each method either
 * builds one event itself or, like the go2NextModule overloads, hands its values to the private
 * minePageItemClick that does. Building an event means starting a ModelStat with the five-argument
 * newStat, tagging it with CATEGORY and a fixed stat id, attaching the arguments as named fields
 * with with(), and ending with fire(). No state is kept between calls, so the methods are
 * independent and may be called in any order. Where an event carries a login flag and the caller
 * does not pass it, the flag is read from LoginManager at the moment of the call.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.login.LoginManager;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class MineStatReporter {
    /**
     * Category tag set on every event this class builds, including chooseSwitch and
     * funcitionSwitchStatus, whose chains set statId first.
     */
    private static final String CATEGORY = "10005";
    /**
     * Filler for the int slots of newStat that a method has no value for. For example,
     * enterMineCenter passes it in both slots, while videoClick replaces the first slot with the
     * caller's index.
     */
    private static final int UNKNOWN = -1;
    public static final String CUSTOM_ENTER = "customEnter";

    /**
     * isPointShow and highlightType are sent unchanged as ints under highlight and highlighttype,
     * the same keys statMyMsgItemClick uses.
     */
    public static void enterMineCenter(Context context, int isPointShow, int highlightType) {
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180004")
                .with("highlight", isPointShow)
                .with("highlighttype", highlightType)
                .fire();
    }

    /**
     * Shares stat id 20180005 with collectListStateTime. Here viewTime is a long and the page id
     * is 4001, while that method passes page 4004 and a String view time.
     */
    public static void leaveMineCenter(Context context, long viewTime) {
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180005")
                .with("viewTime", viewTime)
                .fire();
    }

    public static final String WORD = "word";
    public static final String WORD_BUTTON = "wordbutton";
    public static final String PIC_BUTTON = "picbutton";
    public static final String VIDEO = "video";

    public static void videoClick(Context context, String pageId, String title, String docId,
                                  String category, String contentProvider, int index, String videoTag) {
        // The caller's index goes into the second argument of newStat, not the last one that the
        // item-click events use. The timestamp is the wall-clock time in milliseconds when this
        // method runs.
        ModelStat.newStat(context, pageId, index, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180006")
                .with("title", title)
                .with("docID", docId)
                .with("category", category)
                .with("contentProvider", contentProvider)
                .with("videoTag", videoTag)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void video2ShowInList(Context context, String pageId, String title, String docId,
                                        String category, String contentProvider, int index, String videoTag,
                                        String url, String coverUrl) {
        // Sends the same fields as videoClick plus url and coverUrl, under stat id 20180007, so a
        // click and a list impression of one item both carry docID.
        ModelStat.newStat(context, pageId, index, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180007")
                .with("title", title)
                .with("docID", docId)
                .with("url", url)
                .with("coverUrl", coverUrl)
                .with("category", category)
                .with("contentProvider", contentProvider)
                .with("videoTag", videoTag)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void delectVideo(Context context, String pageId, String title, String docId, String category, String ContentProvider, int index) {
        // Unlike videoClick, this attaches no videoTag or timestamp, and the ContentProvider
        // parameter is sent under contentProvider.
        ModelStat.newStat(context, pageId, index, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180082")
                .with("title", title)
                .with("docID", docId)
                .with("category", category)
                .with("contentProvider", ContentProvider)
                .fire();
    }

    /**
     * Shared builder for both go2NextModule overloads. isLogged must already be 1 or 0, enterID is
     * always sent as an empty string, and index fills the last int slot of newStat.
     */
    private static void minePageItemClick(Context context, String pageId, int isLogged, String enterName, int index, String pageUrl, String activityId) {
        ModelStat.newStat(context, pageId, UNKNOWN, "-1", index)
                .category(CATEGORY)
                .statId("20180080")
                .with("isLogged", isLogged)
                .with("enterID", "")
                .with("enterName", enterName)
                .with("pageUrl", pageUrl)
                .with("activityID", activityId)
                .fire();
    }

    public static void mineFreeEntranceItemShow(Context context, String enterID, int index, String pageUrl, String activityID, String title) {
        // Reuses stat id 20180080 from minePageItemClick, but works out isLogged itself from
        // LoginManager, fixes the page id at 4001 and adds a title field.
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", index)
                .category(CATEGORY)
                .statId("20180080")
                .with("isLogged", LoginManager.getInstance().isLocalLogin() ? 1 : 0)
                .with("enterID", "")
                .with("enterName", enterID)
                .with("pageUrl", pageUrl)
                .with("activityID", activityID)
                .with("title", title)
                .fire();
    }

    public static void go2NextModule(Context context, String pageId, String enterName, int index,
                                     String pageUrl, String activityId) {
        // isLocalLogin() is sampled at the moment of the call: true becomes 1 and false becomes 0.
        int isLogged = LoginManager.getInstance().isLocalLogin() ? 1 : 0;
        minePageItemClick(context, pageId, isLogged, enterName, index, pageUrl, activityId);
    }

    public static void go2NextModule(Context context, String pageId, String enterName, int index) {
        // Gives the same event as the six-argument overload called with empty pageUrl and
        // activityId. For example, when isLocalLogin() is true and index is 2, it sends isLogged
        // 1, pageUrl "", activityID "" and 2 in newStat's last slot.
        if (LoginManager.getInstance().isLocalLogin()) {
            minePageItemClick(context, pageId, 1, enterName, index, "", "");
        } else {
            minePageItemClick(context, pageId, 0, enterName, index, "", "");
        }
    }

    public static void collectListStateTime(Context context, String viewTime, String collectListId) {
        // viewTime arrives already as a String, and collectListId is sent as docID.
        ModelStat.newStat(context, "4004", UNKNOWN, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180005")
                .with("viewtime", viewTime)
                .with("docID", collectListId)
                .fire();
    }

    public static void chooseSwitch(Context context, int code, String type, int index) {
        // code is sent unchanged under isOpen, and index fills the last int slot of newStat.
        ModelStat.newStat(context, "4010", UNKNOWN, "-1", index)
                .statId("20180102")
                .category(CATEGORY)
                .with("isOpen", code)
                .with("type", type)
                .fire();
    }

    public static void funcitionSwitchStatus(Context context, boolean childrenMode, boolean pushStatus, int autoWifiPlayOn) {
        // The booleans become the strings "1" and "0", while autoWifiPlayOn passes through as an
        // int. For example, childrenMode true, pushStatus false and autoWifiPlayOn 1 give teenMode
        // "1", push "0" and autoPlay 1.
        ModelStat.newStat(context, "4010", UNKNOWN, "-1", UNKNOWN)
                .statId("20180103")
                .category(CATEGORY)
                .with("teenMode", childrenMode ? "1" : "0")
                .with("push", pushStatus ? "1" : "0")
                .with("autoPlay", autoWifiPlayOn)
                .fire();
    }

    public static void bannerClick(Context context, String pageId, String category, int index, String guideId, String pageUrl) {
        // Uses the same stat id as videoClick. docID, title and contentProvider are sent as empty
        // strings so a banner click carries those keys too, while guideID and pageUrl identify the
        // banner.
        ModelStat.newStat(context, pageId, index, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180006")
                .with("guideID", guideId)
                .with("pageUrl", pageUrl)
                .with("docID", "")
                .with("title", "")
                .with("contentProvider", "")
                .with("category", category)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void banner2ShowInList(Context context, String pageId, String category, int index, String guideId, String pageUrl) {
        // Impression twin of bannerClick that differs only in stat id 20180007.
        ModelStat.newStat(context, pageId, index, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180007")
                .with("guideID", guideId)
                .with("pageUrl", pageUrl)
                .with("docID", "")
                .with("title", "")
                .with("contentProvider", "")
                .with("category", category)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void statAssistantMsgExpose(Context context, String pageId, int index, String contentStyle, String title, String docId, String serialID) {
        // Shares stat id 20180007 with the list-impression events, but puts index in the last int
        // slot of newStat instead of the second.
        ModelStat.newStat(context, pageId, UNKNOWN, "-1", index)
                .category(CATEGORY)
                .statId("20180007")
                .with("contentstyle", contentStyle)
                .with("title", title)
                .with("docID", docId)
                .with("serialID", serialID)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void statAssistantMsgClick(Context context, String pageId, int index, String contentStyle, String title, String docId, String serialID) {
        // Click twin of statAssistantMsgExpose under stat id 20180006, with identical fields.
        ModelStat.newStat(context, pageId, UNKNOWN, "-1", index)
                .category(CATEGORY)
                .statId("20180006")
                .with("contentstyle", contentStyle)
                .with("title", title)
                .with("docID", docId)
                .with("serialID", serialID)
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    public static void statMyMsgItemClick(Context context, String pageId, int isLogged, String enterName,
                                           int index, int isPointShow, int highlightType) {
        // The caller supplies isLogged here, unlike go2NextModule, and the highlight keys mirror
        // enterMineCenter.
        ModelStat.newStat(context, pageId, UNKNOWN, "-1", index)
                .category(CATEGORY)
                .statId("20180080")
                .with("isLogged", isLogged)
                .with("enterID", "")
                .with("enterName", enterName)
                .with("highlight", isPointShow)
                .with("highlighttype", highlightType)
                .fire();
    }

    public static void reportTaskFinishToastShow(Context context, int count, String activityId, String status) {
        // count goes into the last int slot of newStat, and activityId is sent under taskID.
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", count)
                .category(CATEGORY)
                .statId("20180084")
                .with("taskID", activityId)
                .with("registerState", status)
                .fire();
    }

    public static void reportTaskFinishToastClick(Context context, int count, String activityId, String pageUrl, String status) {
        // Adds pageUrl to the fields of reportTaskFinishToastShow, under stat id 20180085.
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", count)
                .category(CATEGORY)
                .statId("20180085")
                .with("taskID", activityId)
                .with("pageurl", pageUrl)
                .with("registerState", status)
                .fire();
    }

    public static void reportSignButtonShow(Context context, int count, String status) {
        // status is sent under signState, and count fills the last int slot of newStat.
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", count)
                .category(CATEGORY)
                .statId("20180086")
                .with("signState", status)
                .fire();
    }

    public static void reportSignButtonClick(Context context, int count, String status) {
        // Click twin of reportSignButtonShow that differs only in stat id.
        ModelStat.newStat(context, "4001", UNKNOWN, "-1", count)
                .category(CATEGORY)
                .statId("20180087")
                .with("signState", status)
                .fire();
    }
}
