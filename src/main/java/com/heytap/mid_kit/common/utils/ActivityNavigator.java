/*
 * Opens app screens by passing a route name and its arguments to the host's IGo2Activity (or
 * IMainTabActGo2Activity), which is looked up through HostInterface on every call. Most methods
 * fill an Intent with extras and pass it with a request code and a null map. A few pass a null
 * Intent and a Map of arguments instead, and openPlaybackForResult goes through
 * go2ActivityForResult with a map. Video-list opening stores the list in IntentInfos and launches
 * only when the list is non-empty, unless ConfigFlags.enabled sends it to the album or topic
 * screens. Playback routes pair request code 1000 with normal mode and 1010 with fullscreen mode,
 * and the class keeps no state of its own.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.ad.patch.ViewTimeData;
import com.heytap.mid_kit.common.ad.ResultCallback;
import com.heytap.mid_kit.common.bean.HeaderEntity;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.stat_impl.SmallVideoStatReporter;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IGo2Activity;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActGo2Activity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.IntentInfos;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityNavigator {
    /**
     * Sets the three source labels to "other", "other" and the text "null". The last is a
     * four-character string, not a null reference, so the small-video screen always gets a
     * non-null list_entrance extra.
     */
    public static void openVideoList(
        Activity activity,
        ArrayList<FeedsVideoInterestInfo> mUIDataList,
        CommonConstantsEnum.ComfromTypeS cometype,
        int position,
        SourcePageInfo sourcePageInfo
    ) {
        openVideoListWithSource(activity, mUIDataList, cometype, position, sourcePageInfo,
                "other", "other", "null");
    }

    /**
     * Tags the launch as a category click on the main tab, with category "hotsoon_video",
     * enter_from "click_category" and list_entrance "main_tab".
     */
    public static void openVideoListFromCategory(
            Activity activity,
            ArrayList<FeedsVideoInterestInfo> mUIDataList,
            CommonConstantsEnum.ComfromTypeS cometype,
            int position,
            SourcePageInfo sourcePageInfo
    ) {
        openVideoListWithSource(activity, mUIDataList, cometype, position, sourcePageInfo,
                "hotsoon_video", "click_category", "main_tab");
    }

    public static void openVideoListWithSource(
            Activity activity,
            ArrayList<FeedsVideoInterestInfo> mUIDataList,
            CommonConstantsEnum.ComfromTypeS cometype,
            int position,
            SourcePageInfo sourcePageInfo,
            String categoryName,
            String enterFrom,
            String listEntrance
    ) {
        // When ConfigFlags.enabled is set, the list data, position and source labels are all
        // ignored and only cometype matters: COMEFROMTYPES_SLIST opens the album list and any
        // other value opens the topic list. Otherwise every argument goes on to the small-video
        // screen.
        if (ConfigFlags.enabled) {
            if (cometype == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST) {
                openAlbumList(activity);
            } else {
                openTopicList(activity);
            }
        } else {
            launchSmallActivity(activity, position, cometype, sourcePageInfo,
                    categoryName, enterFrom, listEntrance, mUIDataList);
        }
    }


    /**
     * Builds the small-video intent from the position, origin, page info and source labels. The
     * list itself is not put in the intent; it is handed over through IntentInfos.setData before
     * the launch call.
     */
    private static void launchSmallActivity(
            Activity activity,
            int position,
            CommonConstantsEnum.ComfromTypeS cometype,
            SourcePageInfo sourcePageInfo,
            String categoryName,
            String enterFrom,
            String listEntrance,
            ArrayList<FeedsVideoInterestInfo> mUIDataList)
    {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);

        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("cometype", cometype);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("list_entrance", listEntrance);

        IntentInfos.setData(mUIDataList);
        // The list is stored even when it is empty, and an empty list then ends the method with no
        // navigation and no start report. A null list throws NullPointerException at this check.
        if (mUIDataList.isEmpty()) {
            return;
        }
        // Only the COMEFROMTYPES_SF origin reports a small-video start, and only after the list is
        // known to be non-empty.
        if (cometype == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF) {
            SmallVideoStatReporter.reportSmallVideoStart(activity);
        }
        // Request code 0 and a null map, so all arguments travel in the intent extras.
        go2Activity.go2Activity(activity, "jumpToSmallActivity", intent, 0, null);
    }


    /**
     * Sends a fixed id and COMEFROMTYPEALBUM_LIST as the origin, with no caller data;
     * openAlbumDetail is the variant that takes caller values.
     */
    private static void openAlbumList(Activity activity) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("id", "11111");
        intent.putExtra("come_from", AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LIST);
        go2Activity.go2Activity(activity, "jumpToAlbumActivity", intent, 0, null);
    }

    /**
     * Sends a fixed id and COMEFROMTYPES_LIST as the origin, with no caller data; openTopicDetail
     * is the variant that takes caller values.
     */
    private static void openTopicList(Activity activity) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("id", "2222");
        intent.putExtra("come_from", TopicTool.ComfromTypeTopic.COMEFROMTYPES_LIST);
        go2Activity.go2Activity(activity, "jumpToTopicActivity", intent, 0, null);
    }
    /**
     * Passes an empty Intent rather than null, so the receiver gets an intent with no extras.
     */
    public static void openLocalVideosList(Activity activity) {
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(activity,"jumpToLocalVideosList", new Intent(), 0, null);
    }

    /**
     * Delegates with a null tab id, so no tab_id extra is added.
     */
    public static void openHtmlDetail(Activity activity, String url, String source, boolean supportWebExt, boolean supportDark) {
        openHtmlDetailWithTab(activity, url, null, source, supportWebExt, supportDark);
    }

    public static void openHtmlDetailWithTab(Activity activity, String url, String tabId, String source, boolean supportWebExt, boolean supportDark) {
        // A null activity ends the call silently, before the host lookup. tab_id and source are
        // added only when non-null, so the receiver finds them absent rather than null, while
        // support_webext and support_dark are always set.
        if (activity == null)
            return;
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("url", url);
        if (tabId != null) {
            intent.putExtra("tab_id", tabId);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        intent.putExtra("support_webext", supportWebExt);
        intent.putExtra("support_dark", supportDark);
        go2Activity.go2Activity(activity, "HtmlDetailActivityN", intent, 0, null);
    }

    /**
     * Uses the same route as openHtmlDetailWithTab but sends is_h5_tab in place of the tab, source
     * and web-extension extras.
     */
    public static void openHtmlPage(Activity activity, String url, boolean isH5Tab) {
        if (activity == null) {
            return;
        }
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("is_h5_tab", isH5Tab);
        go2Activity.go2Activity(activity, "HtmlDetailActivityN", intent, 0, null);
    }

    public static void openAdHtml(Context context,
                                  String url, String ad_id, String title, boolean isAd) {
        // Accepts any Context so non-Activity code can call it; a null context returns silently.
        if (context == null) {
            return;
        }
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("ad_id", ad_id);
        intent.putExtra("ad_title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_ad", isAd);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        go2Activity.go2Activity(context, "HtmlDetailActivityN", intent, 0, null);
    }

    /**
     * Opens the normal-mode detail player with request code 1000, then logs a play click through
     * VideoLogger after the navigation call returns. comefrom must be non-null because getNum() is
     * called on it.
     */
    public static void openPlaybackFromContext(Context context, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                               ComeFromType comefrom, boolean fullscreen, SourcePageInfo sourcePageInfo) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        go2Activity.go2Activity(context, "PlaybackDetailActivityN", intent, 1000, null);
        VideoLogger.getInstance().logPlayClick(feedsVideoInterestInfo, "detail", "6001");
    }

    /**
     * Sends the same extras as openPlaybackFromContext plus the comment flag, but requires an
     * Activity and logs no play click.
     */
    public static void openPlaybackWithComment(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                               ComeFromType comefrom, boolean fullscreen, boolean comment, SourcePageInfo sourcePageInfo) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        intent.putExtra("comment", comment);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        go2Activity.go2Activity(activity, "PlaybackDetailActivityN", intent, 1000, null);
    }

    /**
     * Unlike the intent-based methods, this one puts the arguments in a Map and launches through
     * go2ActivityForResult. Primitive arguments are boxed into the map, so playState goes in as an
     * Integer and position as a Long.
     */
    public static void openPlaybackForResult(
        Context activity,
        FeedsVideoInterestInfo feedsVideoInterestInfo,
        ComeFromType comefrom,
        int playState,
        boolean fullscreen,
        boolean comment,
        long position,
        boolean isFromGroup,
        SourcePageInfo sourcePageInfo
    ) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Map<String, Object> intentMap = new HashMap<String, Object>();
        intentMap.put("video_info", feedsVideoInterestInfo);
        intentMap.put("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intentMap.put("from", comefrom.getNum());
        intentMap.put("isplaying", fullscreen);
        intentMap.put("PlayStage", playState);
        intentMap.put("PlayPosition", position);
        intentMap.put("comment", comment);
        intentMap.put("source_pageinfo", sourcePageInfo);
        // isFromGroup chooses the request code and the mode together. true gives 1010 with
        // PLAYBACK_MODE_FULLSCEEN and false gives 1000 with PLAYBACK_MODE_NORMAL, the same pairing
        // the other playback methods use.
        int requestCode = 1000;
        if (isFromGroup) {
            requestCode = 1010;
        }

        intentMap.put("playback_mode",
            (isFromGroup) ? PlaybackMode.PLAYBACK_MODE_FULLSCEEN : PlaybackMode.PLAYBACK_MODE_NORMAL);

        go2Activity.go2ActivityForResult(activity,
            "PlaybackDetailActivityN",
            requestCode,
            intentMap);
    }

    /**
     * Fullscreen route with request code 1010; it sends no source_pageinfo extra.
     */
    public static void openFullscreenPlayback(
        Activity activity,
        FeedsVideoInterestInfo feedsVideoInterestInfo,
        ComeFromType comefrom,
        boolean fullscreen
    ) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        go2Activity.go2Activity(activity, "PlaybackDetailActivityN", intent, 1010, null);
    }

    /**
     * Same as openFullscreenPlayback, plus the inverse flag.
     */
    public static void openFullscreenPlaybackInverse(Activity activity,
                                                     FeedsVideoInterestInfo feedsVideoInterestInfo,
                                                     ComeFromType comefrom, boolean fullscreen, boolean inverse) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        intent.putExtra("inverse", inverse);
        go2Activity.go2Activity(activity, "PlaybackDetailActivityN", intent, 1010, null);
    }

    public static void openPlaybackWithGroup(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                             ComeFromType comefrom, boolean fullscreen, String groupid, SourcePageInfo sourcePageInfo) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        // A null group id is sent as an empty string, so the groupid extra is always a non-null
        // String.
        if (groupid == null) {
            groupid = "";
        }
        intent.putExtra("groupid", groupid);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        go2Activity.go2Activity(activity, "PlaybackDetailActivityN", intent, 1000, null);
    }

    /**
     * Same as openFullscreenPlayback, plus playTime as a long extra. The parameters are named
     * differently here (ctx, info, from, playing) but fill the same extras.
     */
    public static void openFullscreenPlaybackAt(Activity ctx,
                                                FeedsVideoInterestInfo info,
                                                ComeFromType from,
                                                boolean playing,
                                                long playTime) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", info);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(info, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", from.getNum());
        intent.putExtra("isplaying", playing);
        intent.putExtra("playTime", playTime);
        go2Activity.go2Activity(ctx, "PlaybackDetailActivityN", intent, 1010, null);
    }

    /**
     * Combines the inverse flag and playTime on the fullscreen route with request code 1010.
     */
    public static void openFullscreenPlaybackInverseAt(
        Activity activity,
        FeedsVideoInterestInfo feedsVideoInterestInfo,
        ComeFromType comefrom,
        boolean fullscreen,
        boolean inverse,
        long playTime
    ) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo,1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comefrom.getNum());
        intent.putExtra("isplaying", fullscreen);
        intent.putExtra("inverse", inverse);
        intent.putExtra("playTime", playTime);
        go2Activity.go2Activity(activity, "PlaybackDetailActivityN", intent, 1010, null);
    }

    /**
     * Removes in place every entry of the given map whose value is null, then returns the same
     * map, or null when nothing is left. A null map throws NullPointerException.
     */
    public static Map<String, String> checkDelNullValue(Map<String, String> param) {
        for (Iterator<Map.Entry<String, String>> it = param.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == null) {
                // Removal goes through the iterator because removing from the map directly during
                // the loop would throw ConcurrentModificationException.
                it.remove();
            }
        }

        // For example, {a=1, b=null} becomes {a=1} and is returned, while {b=null} empties the map
        // and returns null.
        return param.size() == 0 ? null : param;
    }

    /////////////////////////////album
    public static void openAlbumDetail(Activity activity, AlbumTool.ComfromTypeAlbum comfromTypeAlbum, String id,String fromid, SourcePageInfo sourcePageInfo) {
        // Passes the caller's album origin, id and fromid, where openAlbumList sends fixed values.
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("come_from", comfromTypeAlbum);
        intent.putExtra("fromid", fromid);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        go2Activity.go2Activity(activity, "jumpToAlbumActivity", intent, 0, null);
    }

    public static void noop(Activity activity, boolean b) {
    }

    /////////////////////////////topic
    public static void openTopicDetail(Activity activity, TopicTool.ComfromTypeTopic comfromTypeTopic, String id,String fromid, SourcePageInfo sourcePageInfo) {
        // Passes the caller's topic origin, id and fromid, where openTopicList sends fixed values.
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("come_from", comfromTypeTopic);
        intent.putExtra("fromid", fromid);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        go2Activity.go2Activity(activity, "jumpToTopicActivity", intent, 0, null);
    }

    public static void openSearch(Activity activity,
                                  ArrayList<String> dark_words,
                                  String dark_transparent,
                                  boolean empty_dark_word,
                                  DarkwordEntranceInfo searchEntranceInfo) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        // dark_words goes in as a string ArrayList extra. The transparency string, empty-word flag
        // and entrance info are sent beside it unchanged.
        intent.putStringArrayListExtra("dark_word_key", dark_words);
        intent.putExtra("dark_transparent_key", dark_transparent);
        intent.putExtra("empty_dark_word_key", empty_dark_word);
        intent.putExtra("dark_word_entrance_key", searchEntranceInfo);
        go2Activity.go2Activity(activity, "jumpToSearchActivity", intent, 0, null);
    }

    public static void openVarietyDetail(Activity context, HeaderEntity entity, TabInfo mOperatorTab) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        // The entity's id is sent twice, as groupId and as classifyId. A null entity throws here,
        // after the host lookup but before navigation.
        intent.putExtra("groupId", entity.getId());
        intent.putExtra("tabInfoOperator", mOperatorTab);
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("classifyId", entity.getId());
        // Adds the new-task flag only for a non-Activity context, as openAdHtml does.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        go2Activity.go2Activity(context, "jumpToDetailVarietyActivity", intent, 0, null);
    }

    public static void openPublisherHome(
            Context context,
            String publisherName,
            PageEnterType pageEnterType,
            String publisherId,
            String docId,
            String fromId,
            String sourceFromId,
            String mediaSource) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        // Sends a null Intent with a map of arguments, so the receiver reads them from the map.
        // The keys do not follow the parameter names: publisherName goes under id, publisherId
        // under publisherName, and sourceFromId under channelName.
        Map<String, Object> intentMap = new HashMap<String, Object>();
        intentMap.put("id", publisherName);
        intentMap.put("pageEnterType", pageEnterType);
        intentMap.put("publisherName", publisherId);
        intentMap.put("docID", docId);
        intentMap.put("fromID", fromId);
        intentMap.put("channelName", sourceFromId);
        intentMap.put("mediaSource", mediaSource);
        go2Activity.go2Activity(context, "jumpToPublisherHomeActivity", null, 0, intentMap);
    }

    public static void openUserPrivacy(Activity activity, int flag) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        // The flag value is passed through as flag_user_privacy without any check.
        intent.putExtra("flag_user_privacy", flag);
        go2Activity.go2Activity(activity, "jumpToUserPrivacyActivity", intent, 0, null);
    }

    public static void openPatchAdFullScreen(
            Activity activity,
            ViewGroup videoContainer,
            int currentTime,
            PatchAdInfo patchAdInfo,
            ResultCallback<ViewTimeData, Void> callback,
            String patchPage) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);
        // The container view and the result callback are live objects that are neither Parcelable
        // nor Serializable, so an Intent cannot carry them as extras. This route therefore passes
        // them in a map with a null Intent.
        Map<String, Object> intentMap = new HashMap<String, Object>();
        intentMap.put("view", videoContainer);
        intentMap.put("currentTime", currentTime);
        intentMap.put("adInfo", patchAdInfo);
        intentMap.put("callBack", callback);
        intentMap.put("pageId", patchPage);
        go2Activity.go2Activity(activity, "jumpToPatchAdFullScreenActivity", null, 0, intentMap);
    }

    public static void openAwardHtml(
            Activity activity,
            String url
    ) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // support_webext is always true on this route, whereas openHtmlDetail lets the caller
        // choose.
        intent.putExtra("support_webext", true);
        go2Activity.go2Activity(activity, "jumpToAwardHtmlActivity", intent, 0, null);
    }

    public static void openPocketboyFromHistory(Activity activity, HistoryMode historyMode) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
            .get(IGo2Activity.class);
        Intent intent = new Intent();
        // Copies the article id, senior name and video type from the history record; a null
        // historyMode throws before navigation.
        intent.putExtra("id", historyMode.getArticleId());
        intent.putExtra("seniorName", historyMode.getPocketBoySeniorName());
        intent.putExtra("videoType", historyMode.getPocketBoyVideoType());
        go2Activity.go2Activity(activity, "jumpPocketboyActivity", intent, 0, null);
    }

    public static void openPocketboy(Activity activity, String id) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        // Uses the same route with only the id extra, so seniorName and videoType are absent.
        intent.putExtra("id", id);
        go2Activity.go2Activity(activity, "jumpPocketboyActivity", intent, 0, null);
    }

    public static void openHotSpot(Activity activity) {
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(activity, "jumpToHotSpotActivity", new Intent(), 0, null);
    }

    public static void openHistory(Context context) {
        // Both the Intent and the map are null, so this route takes no arguments; openCollect does
        // the same.
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(context, "jumpToHistoryActivity", null, 0, null);
    }

    public static void openCollect(Context ctx) {
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(ctx, "jumpToCollectActivity", null, 0, null);
    }

    public static void openInformation(Context ctx, int newReply, int newPraise) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        Intent intent = new Intent();
        // The unread reply and praise counts are forwarded as int extras.
        intent.putExtra("newReply", newReply);
        intent.putExtra("newPraise", newPraise);
        go2Activity.go2Activity(ctx, "jumpToInformationActivity", intent, 0, null);
    }

    public static void openSettings(Context context) {
        // Passes an empty Intent here, whereas openHistory passes null for the same no-argument
        // case.
        Intent intent = new Intent();
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(context, "jumpToSettingActivity", intent, 0, null);
    }

    public static void openMorePage(Activity activity) {
        IGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IGo2Activity.class);
        Intent intent = new Intent();
        // Unlike most methods here, a missing IGo2Activity makes this return quietly rather than
        // throw on the call. The Intent built above is simply dropped in that case.
        if (go2Activity == null) {
            return;
        }
        go2Activity.go2Activity(activity,"jumpToMorePageActivity", intent, 0, null);
    }

    public static void openReport(Context context, AccuseArg accuseArg) {
        Intent intent = new Intent();
        // accuseArg is the only extra.
        intent.putExtra("accuseArg", accuseArg);
        HostInterface.getHostInterface()
                .get(IGo2Activity.class)
                .go2Activity(context, "jumpToReportActivity", intent, 0, null);
    }


    public static void openLocalVideosListMainTab(Activity activity) {
        // Goes through IMainTabActGo2Activity, whose go2Activity takes only a context, a route and
        // a map (empty here); openLocalVideosList uses the same route through IGo2Activity.
        HostInterface.getHostInterface()
                .get(IMainTabActGo2Activity.class)
                .go2Activity(activity,"jumpToLocalVideosList",new HashMap<String, Object>());
    }

    @Deprecated
    public static void openMorePageDeprecated(Activity activity) {
        IMainTabActGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IMainTabActGo2Activity.class);
        HashMap<String, Object> paramMap = new HashMap<>();
        // Returns quietly when the main-tab host interface is absent.
        if (go2Activity == null) {
            return;
        }
        go2Activity.go2Activity(activity,"jumpToMorePageActivity", paramMap);
    }


    public static void openSetPassword(Activity activity, boolean isOpen) {
        IMainTabActGo2Activity go2Activity = HostInterface.getHostInterface()
                .get(IMainTabActGo2Activity.class);
        HashMap<String, Object> paramMap = new HashMap<>();
        // isOpen is boxed into the map as a Boolean, and the host lookup is used without a null
        // check.
        paramMap.put("isOpen", isOpen);
        go2Activity.go2Activity(activity,"jumpToSetPwdActivity", paramMap);
    }
}
