/*
 * Opens app screens by building an Intent or a key-value map and handing it, with a string key
 * naming the destination, to a navigation service looked up from HostInterface on every call. Most
 * methods use IGo2Activity.go2Activity(context, key, intent, requestCode, data); the
 * plugin-prefixed ones near the end use IMainTabActGo2Activity and pass only a map. The
 * small-video overloads all funnel into one nine-argument method, which uses CommonFlags.cpEnabled
 * to choose between the album or topic screens and the small-video detail screen. The playback
 * detail methods share the key "PlaybackDetailActivityN", with request code 1000 for normal mode
 * and 1010 for full screen. The class holds no state of its own.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.ad.ResultCallback;
import com.heytap.mid_kit.common.ad.patch.CallbackData;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.bean.HeaderEntity;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.stat_impl.ShortVideoStat;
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

/**
 * 跳转 Activity的工具类
 */

public class ActivityJumpUtils {

    /**
     * 跳转到batterflow页面
     */
    public static void jumpToSmallActivity(
            Activity activity,
            ArrayList<FeedsVideoInterestInfo> list,
            CommonConstantsEnum.ComfromTypeS type,
            int position,
            SourcePageInfo sourcePageInfo) {
        // Fills the three label arguments with "other", "other" and the four-letter text "null" (a
        // string, not a null reference), then delegates; the request code becomes -1 through the
        // eight-argument overload.
        jumpToSmallActivity(activity, list, type, position, sourcePageInfo, "other", "other", "null");
    }

    /**
     * Same five arguments as jumpToSmallActivity, but with fixed category, enter-from and
     * list-entrance labels in place of the "other" defaults.
     */
    public static void jumpToSmallActivityN(
        Activity activity,
        ArrayList<FeedsVideoInterestInfo> list,
        CommonConstantsEnum.ComfromTypeS type,
        int position,
        SourcePageInfo sourcePageInfo) {
        // The labels are passed in the order categoryName, enterFrom, listEntrance expected by the
        // eight-argument overload.
        jumpToSmallActivity(activity,list,type,position,sourcePageInfo,"hotsoon_video","click_category","main_tab");
    }

    /**
     * Lets callers supply their own labels; it only adds the request code before forwarding.
     */
    public static void jumpToSmallActivity(
            Activity activity,
            ArrayList<FeedsVideoInterestInfo> list,
            CommonConstantsEnum.ComfromTypeS type,
            int position,
            SourcePageInfo sourcePageInfo,
            String categoryName,
            String enterFrom,
            String listEntrance) {
        // -1 is the request code passed on to go2Activity whenever a caller does not pick one.
        jumpToSmallActivity(activity, list, type, position, sourcePageInfo, categoryName, enterFrom, listEntrance, -1);
    }

    /**
     * Central dispatcher for every small-video jump. When CommonFlags.cpEnabled is set, the list,
     * position, source info, labels and request code are all ignored and only the type decides the
     * screen. Otherwise every argument is forwarded to jumpToSmallVideoDetailActivityN.
     */
    public static void jumpToSmallActivity(
        Activity activity,
        ArrayList<FeedsVideoInterestInfo> list,
        CommonConstantsEnum.ComfromTypeS type,
        int position,
        SourcePageInfo sourcePageInfo,
        String categoryName,
        String enterFrom,
        String listEntrance,
        int requestCode) {
        if (CommonFlags.cpEnabled) {
            // Only COMEFROMTYPES_SLIST leads to the album screen; every other type, including
            // null, opens the topic screen.
            if (type == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST) {
                jumpToAlbumActivity(activity);
            } else {
                jumpToTopicActivity(activity);
            }
        } else {
            // The argument order changes here: position and type come before sourcePageInfo, and
            // the list moves to second-to-last.
            jumpToSmallVideoDetailActivityN(activity, position, type, sourcePageInfo, categoryName, enterFrom, listEntrance, list, requestCode);
        }
    }

    /**
     * 跳转到Push着陆页
     */
    public static void jumpToPushLandingPageActivity(Activity activity, FeedsVideoInterestInfo videoInfo) {
        // The service is fetched again on each call rather than cached, so a replacement
        // registered with HostInterface is picked up on the next jump.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String type = "jumpToPushLandingPageActivity";

        Intent intent = new Intent();

        // The whole FeedsVideoInterestInfo travels as one extra under "video_info".
        intent.putExtra("video_info", videoInfo);

        // Request code 0 and no extra map; everything the target needs is in the Intent.
        go2Activity.go2Activity(activity, type, intent, 0, null);
    }

    /**
     * 跳转到小视频详情页
     */
    private static void jumpToSmallVideoDetailActivityN(
        Activity activity,
        int position,
        CommonConstantsEnum.ComfromTypeS type,
        SourcePageInfo sourcePageInfo,
        String categoryName,
        String enterFrom,
        String listEntrance,
        ArrayList<FeedsVideoInterestInfo> list,
        int requestCode) {

        // Builds the small-video detail Intent from position, type, source info and the three
        // labels. The video list is not put in the Intent; it goes through IntentInfos.setData, so
        // the target screen has to fetch it from there.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToSmallActivity";

        Intent intent = new Intent();

        intent.putExtra("position", position);
        // The enum is stored under "cometype", so the receiving side must read that key with the
        // same enum type.
        intent.putExtra("cometype", type);

        intent.putExtra("source_pageinfo", sourcePageInfo);

        intent.putExtra("category_name", categoryName);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("list_entrance", listEntrance);

        // setData runs before the empty check, so it is called with the list even when no screen
        // is then opened.
        IntentInfos.setData(list);

        // With an empty list the method returns without launching and without reporting stats.
        if (list.isEmpty()) {
            return;
        }

        // Only COMEFROMTYPES_SF triggers the liked-video-list report, and it is sent before the
        // launch request.
        if (type == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF) {
            ShortVideoStat.reportLikeVideoList(activity);
        }
        // Uses the requestCode from the caller, which is -1 for every public path except the
        // nine-argument overload.
        go2Activity.go2Activity(activity, key, intent, requestCode, null);
    }

    /**
     * 跳转到相册界面(CP)
     */
    private static void jumpToAlbumActivity(
            Activity activity) {

        // Used only on the CP path; the id and come_from values are fixed here, and no fromid or
        // source page info is added, unlike the public album overload further down.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToAlbumActivity";

        Intent intent = new Intent();

        intent.putExtra("id", "11111");
        intent.putExtra("come_from", AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LIST);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到Topic界面(CP)
     */
    private static void jumpToTopicActivity(
            Activity activity) {

        // CP-path counterpart of the album jump with a fixed id and list come_from value; it
        // shares the "jumpToTopicActivity" key with the public topic overload.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToTopicActivity";

        Intent intent = new Intent();

        intent.putExtra("id", "2222");
        intent.putExtra("come_from", TopicTool.ComfromTypeTopic.COMEFROMTYPES_LIST);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到本地视频列表
     */
    public static void jumpToLocalVideosList(
            Activity activity) {

        // Sends an empty Intent; the list screen needs no arguments.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToLocalVideosList";

        Intent intent = new Intent();
        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到主页面
     */
    public static void jumpMainTabActivity(
            Activity activity) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        // Unlike most keys here this one has no "jumpTo" prefix, so the value must match whatever
        // key the host service registers for the main tab.
        String key = "MainTabActivity";

        Intent intent = new Intent();

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到h5页面
     */
    public static void jumpToHtmlDetailActivity(Activity activity, String url, String source, boolean isHotaction, boolean isH5) {
        // Passes null for tabid, so the resulting Intent has no "tab_id" extra.
        jumpToHtmlDetailActivity(activity, url, null, source, isHotaction, isH5);
    }

    /**
     * 跳转到h5页面
     */
    public static void jumpToHtmlDetailActivity(Activity activity, String url, String tabid, String source, boolean isHotaction, boolean isH5) {
        // A null activity makes the call a silent no-op rather than reaching the navigation
        // service.
        if (activity == null) {
            return;
        }
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "HtmlDetailActivityN";

        Intent intent = new Intent();

        // The url is always put, even when null; only tab_id and source are left out when null.
        intent.putExtra("url", url);

        if (null != tabid) {
            intent.putExtra("tab_id", tabid);
        }
        if (null != source) {
            intent.putExtra("source", source);
        }
        // isHotaction is stored under "support_webext" and isH5 under "support_dark"; the
        // receiving page reads these key names, not the parameter names.
        intent.putExtra("support_webext", isHotaction);
        intent.putExtra("support_dark", isH5);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到h5页面
     */
    public static void jumpToHtmlDetailActivity(Activity activity, String url, boolean isH5Tab) {
        // Returns without launching when activity is null, like the other HTML overloads.
        if (activity == null) {
            return;
        }
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "HtmlDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("url", url);
        // "is_h5_tab" is the only flag this overload sets; support_webext and support_dark are
        // absent.
        intent.putExtra("is_h5_tab", isH5Tab);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到h5页面
     */
    public static void jumpToHtmlDetailActivity(Context context, String url, String id, String title, boolean isAd) {
        // Accepts any Context so the ad landing page can be opened from non-Activity callers; null
        // returns at once.
        if (context == null) {
            return;
        }

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "HtmlDetailActivityN";

        Intent intent = new Intent();

        // Ad id and title are put even when null; the receiver gets them under "ad_id" and
        // "ad_title".
        intent.putExtra("ad_id", id);
        intent.putExtra("ad_title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_ad", isAd);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an Application or Service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        go2Activity.go2Activity(context, key, intent, 0, null);

    }

    /**
     * 跳转到detail 透传source pagetype
     */
    public static void jumpToNormalDetailActivity(
            Context context,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            SourcePageInfo sourcePageInfo) {

        // Context-based normal playback jump; it is the only detail overload that also logs a play
        // click afterwards.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        // The play URL is worked out here with VideoUrlUtils.getPlayUrl and sent alongside the
        // full video info.
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        // The ComeFromType travels as its number from getNum(), not as the enum itself.
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);

        intent.putExtra("source_pageinfo", sourcePageInfo);

        // 1000 is the request code every normal-mode detail jump in this class uses; full-screen
        // jumps use 1010.
        go2Activity.go2Activity(context, key, intent, 1000, null);
        // Logging runs after the launch request with fixed page and code arguments.
        VideoLogger.getInstance().logPlayClick(playUrl, "detail", "6001");
    }

    /**
     * Activity-only variant that adds the "comment" flag and does not log a play click.
     */
    public static void jumpToNormalDetailActivity(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            boolean isComment,
            SourcePageInfo sourcePageInfo) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("comment", isComment);

        intent.putExtra("source_pageinfo", sourcePageInfo);

        go2Activity.go2Activity(activity, key, intent, 1000, null);
    }

    /**
     * Map-based detail jump that goes through go2ActivityForResult instead of an Intent. It
     * carries extra playback state (stage, position, theme colour, doodle) for resuming play in
     * the detail page.
     */
    public static void jumpToDetailActivity(
            Context context,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            int playStage,
            boolean isPlaying,
            boolean isComment,
            long playTime,
            boolean isFullScreen,
            SourcePageInfo sourcePageInfo,
            int fromColor,
            int channelDoodle) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        // A raw HashMap is assigned to a typed Map; it holds mixed value types (video info, int,
        // long, boolean).
        Map<String, Object> data = new HashMap();

        data.put("video_info", playUrl);
        data.put("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        data.put("from", type.getNum());
        data.put("isplaying", isPlaying);
        data.put("PlayStage", playStage);
        // The resume time is stored as "PlayPosition" here, while the full-screen Intent overloads
        // use "playTime".
        data.put("PlayPosition", playTime);
        data.put("comment", isComment);

        data.put("source_pageinfo", sourcePageInfo);

        data.put("color_full_theme", fromColor);
        data.put("channel_doodle", channelDoodle);

        // The request code follows the mode: isFullScreen true gives 1010 and
        // PLAYBACK_MODE_FULLSCEEN, false gives 1000 and PLAYBACK_MODE_NORMAL, matching the
        // Intent-based overloads.
        int requestcode;
        if (isFullScreen) {
            requestcode = 1010;
        } else {
            requestcode = 1000;
        }
        data.put("playback_mode", isFullScreen ? PlaybackMode.PLAYBACK_MODE_FULLSCEEN : PlaybackMode.PLAYBACK_MODE_NORMAL);
        go2Activity.go2ActivityForResult(context, key, requestcode, data);
    }

    /**
     * Full-screen jump with request code 1010; no source page info is passed.
     */
    public static void jumpToFullDetailActivity(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);

        go2Activity.go2Activity(activity, key, intent, 1010, null);
    }

    /**
     * Same as the four-argument full-screen jump plus the "inverse" flag.
     */
    public static void jumpToFullDetailActivity(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            boolean isInverse) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("inverse", isInverse);

        go2Activity.go2Activity(activity, key, intent, 1010, null);
    }

    /**
     * Normal-mode detail jump that also sends a group id and source page info.
     */
    public static void jumpToNormalDetailActivityWithGroupID(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            String groupId,
            SourcePageInfo sourcePageInfo) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);
        // A null groupId is sent as "", so the "groupid" extra is always present as a String.
        intent.putExtra("groupid", groupId == null ? "" : groupId);
        intent.putExtra("source_pageinfo", sourcePageInfo);

        go2Activity.go2Activity(activity, key, intent, 1000, null);
    }

    /**
     * Full-screen jump that also passes the start time under "playTime".
     */
    public static void jumpToFullDetailActivity(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            long playTime) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);

        intent.putExtra("playTime", playTime);

        go2Activity.go2Activity(activity, key, intent, 1010, null);
    }

    /**
     * Combines the inverse flag and playTime in one full-screen jump.
     */
    public static void jumpToFullDetailActivity(
            Activity activity,
            FeedsVideoInterestInfo playUrl,
            ComeFromType type,
            boolean isPlaying,
            boolean isInverse,
            long playTime) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "PlaybackDetailActivityN";

        Intent intent = new Intent();

        intent.putExtra("video_info", playUrl);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(playUrl, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", type.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("inverse", isInverse);

        intent.putExtra("playTime", playTime);

        go2Activity.go2Activity(activity, key, intent, 1010, null);
    }

    /**
     * Removes every entry whose value is null from the given map in place, so the caller's own map
     * is changed. Returns null instead of an empty map: {a=1, b=null} gives {a=1}, while {b=null}
     * or an already empty map gives null.
     */
    public static Map<String, String> checkDelNullValue(Map<String, String> map) {
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (item.getValue() == null) {
                // Removing through the iterator is what lets entries be deleted during the loop
                // without a ConcurrentModificationException.
                it.remove();
            }
        }
        return map.size() == 0 ? null : map;
    }

    /**
     * Public album jump; unlike the private CP overload, the caller chooses come_from and id and
     * can add the source doc id and page info.
     */
    public static void jumpToAlbumActivity(
            Activity activity,
            AlbumTool.ComfromTypeAlbum come_from,
            String id,
            String docid,
            SourcePageInfo sourcePageInfo) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToAlbumActivity";

        Intent intent = new Intent();

        // docid is sent under "fromid", not "docid".
        intent.putExtra("id", id);
        intent.putExtra("come_from", come_from);
        intent.putExtra("fromid", docid);
        intent.putExtra("source_pageinfo", sourcePageInfo);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * Topic counterpart of the album jump above, with the same extra keys.
     */
    public static void jumpToTopicActivity(
            Activity activity,
            TopicTool.ComfromTypeTopic come_from,
            String id,
            String docid,
            SourcePageInfo sourcePageInfo) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToTopicActivity";

        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("come_from", come_from);
        intent.putExtra("fromid", docid);
        intent.putExtra("source_pageinfo", sourcePageInfo);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * Opens search with the shade word list and its settings; fromKey records which entry point
     * asked for it.
     */
    public static void jumpToSearchActivity(
            Context context,
            ArrayList<String> shadewords,
            String transparent,
            boolean isShadewordNull,
            DarkwordEntranceInfo entrance,
            String fromKey) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String type = "jumpToSearchActivity";

        Intent intent = new Intent();

        // The list goes in as a String ArrayList extra, so the receiver must read it with
        // getStringArrayListExtra.
        intent.putStringArrayListExtra("dark_word_key", shadewords);
        intent.putExtra("dark_transparent_key", transparent);
        intent.putExtra("empty_dark_word_key",isShadewordNull);
        intent.putExtra("from_key",fromKey);


        // The entrance info is only added when present, so the receiver must handle a missing
        // "dark_word_entrance_key".
        if (entrance != null) {
            intent.putExtra("dark_word_entrance_key",entrance);
        }

        go2Activity.go2Activity(context, type, intent, 0, null);
    }

    /**
     * Opens the variety detail page using the header's id and title plus the tab info.
     */
    public static void jumpToDetailVarietyActivity(
        Activity activity,
        HeaderEntity headerEntity,
        TabInfo info) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToDetailVarietyActivity";
        Intent intent = new Intent();
        // The header id is sent twice, as "groupId" and as "classifyId".
        intent.putExtra("groupId", headerEntity.getId());
        intent.putExtra("tabInfoOperator", info);
        intent.putExtra("title", headerEntity.getTitle());
        intent.putExtra("classifyId", headerEntity.getId());

        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * Passes a null Intent and puts every argument in the data map, leaving the host service to
     * build the launch.
     */
    public static void jumpToPublisherHomeActivity(
        Context context,
        String id,
        PageEnterType pageEnterType,
        String author,
        String docId,
        String fromId,
        String channelName,
        String mediaSource) {

        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        String key = "jumpToPublisherHomeActivity";
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        // The PageEnterType is put as the enum object in the map, not converted to a number.
        data.put("pageEnterType", pageEnterType);
        data.put("publisherName", author);
        data.put("docID", docId);
        data.put("fromID", fromId);
        data.put("channelName", channelName);
        data.put("mediaSource", mediaSource);
        go2Activity.go2Activity(context, key, null, 0, data);
    }

    /**
     * The privacy flag value is passed through unchanged under "flag_user_privacy".
     */
    public static void jumpToUserPrivacyActivity(Activity activity, int flagUserPrivacy) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        String key = "jumpToUserPrivacyActivity";
        Intent intent = new Intent();
        intent.putExtra("flag_user_privacy", flagUserPrivacy);
        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * Objects such as the ViewGroup and the callback cannot be put in an Intent, so this jump
     * sends them in the data map, with a null Intent.
     */
    public static void jumpToPatchAdFullScreenActivity(
            Activity activity,
            ViewGroup view,
            int currentPlayTime,
            PatchAdInfo adInfo,
            ResultCallback<CallbackData, Void> callBack,
            String pageId) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        String key = "jumpToPatchAdFullScreenActivity";
        Map<String, Object> data = new HashMap<>();
        data.put("view", view);
        // currentPlayTime is stored under "currentTime".
        data.put("currentTime", currentPlayTime);
        data.put("adInfo", adInfo);
        data.put("callBack", callBack);
        data.put("pageId", pageId);
        go2Activity.go2Activity(activity, key, null, 0, data);
    }

    public static void jumpToAwardHtmlActivity(Activity activity, String detailUrl, boolean isHotaction, boolean isH5) {
        // Forwarded as-is to PluginBridge; no IGo2Activity lookup happens here.
        PluginBridge.jumpToAwardHtmlActivity(activity, detailUrl, isHotaction, isH5);
    }

    /**
     * 跳转到pocketboy详情页面
     *
     * @param activity 原页面Activity
     * @param mode     历史记录Model
     */
    public static void jumpPocketboyActivity(Activity
                                                     activity, HistoryMode mode) {
        // Reads id, senior name and video type from the history record; a null mode throws before
        // any launch.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        String key = "jumpPocketboyActivity";
        Intent intent = new Intent();
        intent.putExtra("id", mode.getArticleId());
        intent.putExtra("seniorName", mode.getPocketBoySeniorName());
        intent.putExtra("videoType", mode.getPocketBoyVideoType());

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到pocketboy详情页面
     *
     * @param activity 原页面Activity
     * @param id       详情页面ID
     */
    public static void jumpPocketboyActivity(Activity activity, String id) {
        // Lighter pocketboy jump that only knows the id; seniorName and videoType extras are
        // absent.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpPocketboyActivity";

        Intent intent = new Intent();
        intent.putExtra("id", id);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * 跳转到热点页面
     *
     * @param activity  原页面Activity
     * @param id        详情页面ID
     * @param titleById 热点标题
     */
    public static void jumpToHotSpotActivity(Activity activity, String id, String titleById) {
        // The hot spot title is passed with the id so the page can show it.
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToHotSpotActivity";

        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("title", titleById);

        go2Activity.go2Activity(activity, key, intent, 0, null);
    }


    /**
     * Passes neither Intent nor map; the history screen takes no arguments.
     */
    public static void jumpToHistoryActivity(Context context) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToHistoryActivity";

        go2Activity.go2Activity(context, key, null, 0, null);
    }

    /**
     * Same argument-free pattern as the history jump.
     */
    public static void jumpToCollectActivity(Context context) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToCollectActivity";

        go2Activity.go2Activity(context, key, null, 0, null);
    }

    /**
     * Sends the unread reply and praise counts to the information screen.
     */
    public static void jumpToInformationActivity(Context mContext, int newReply, int newPraise) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);

        String key = "jumpToInformationActivity";

        Intent intent = new Intent();
        intent.putExtra("newReply", newReply);
        intent.putExtra("newPraise", newPraise);

        go2Activity.go2Activity(mContext, key, intent, 0, null);
    }

    public static void jumpToSettingActivity(Context context) {
        // An empty Intent is sent, unlike the history and collect jumps, which send null.
        Intent intent = new Intent();
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        go2Activity.go2Activity(context, "jumpToSettingActivity", intent, 0, null);
    }

    public static void jumpToReportActivity(Context context, AccuseArg accuseArg) {
        Intent intent = new Intent();
        // The report arguments travel as a single AccuseArg extra.
        intent.putExtra("accuseArg", accuseArg);
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        go2Activity.go2Activity(context, "jumpToReportActivity", intent, 0, null);
    }

    public static void jumpToMorePageActivity(Activity activity) {
        IGo2Activity go2Activity = HostInterface.getHostInterface().get(IGo2Activity.class);
        String key = "jumpToMorePageActivity";
        Intent intent = new Intent();
        // Returns without launching when no IGo2Activity is registered with the host.
        if (go2Activity == null) {
            return;
        }
        go2Activity.go2Activity(activity, key, intent, 0, null);
    }

    /**
     * Goes through the main-tab service, whose go2Activity takes only a map; the flag is stored
     * under "isOpen".
     */
    public static void pluginJumpToSetPwdActivity(Activity activity, boolean isOpne) {


        IMainTabActGo2Activity go2Activity = HostInterface.getHostInterface().get(IMainTabActGo2Activity.class);
        String key = "jumpToSetPsdActivity";
        Map<String, Object> data = new HashMap<>();
        data.put("isOpen", isOpne);
        go2Activity.go2Activity(activity, key, data);
    }


    public static void pluginJumpToLocalVideosList(Activity activity) {


        // Same key as jumpToLocalVideosList but through the main-tab service with an empty map.
        IMainTabActGo2Activity go2Activity = HostInterface.getHostInterface().get(IMainTabActGo2Activity.class);

        String key = "jumpToLocalVideosList";

        Map<String, Object> data = new HashMap<>();

        go2Activity.go2Activity(activity, key, data);
    }

    public static void jumpToSetPwdActivity(Activity activity, boolean isOpne){

    }

    /**
     * Main-tab counterpart of jumpToMorePageActivity, with the same null guard on the service.
     */
    @Deprecated
    public static void pluginJumpToMorePageActivity(Activity activity) {

        IMainTabActGo2Activity go2Activity = HostInterface.getHostInterface().get(IMainTabActGo2Activity.class);
        String key = "jumpToMorePageActivity";
        Map<String, Object> data = new HashMap<>();
        if (go2Activity == null) {
            return;
        }
        go2Activity.go2Activity(activity, key, data);
    }

}
