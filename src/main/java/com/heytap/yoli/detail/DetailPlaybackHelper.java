/*
 * Starts the playback detail screen with a video and its playback settings packed as Intent
 * extras, and builds flat string maps of statistics fields for a video or a protobuf feed article.
 * Each start method builds an Intent for PlaybackDetailActivityN and launches it with
 * startActivityForResult, so the calling Activity gets the result back under request code 1000 for
 * normal mode or 1010 for fullscreen. The stats builders fill a HashMap, add optional fields only
 * when they are present, and pass the map to checkDelNullValue to strip null values. No state is
 * kept between calls; refresh counts come from the FeedRequestParams singleton and the autoplay
 * flag from VideoConfig.
 */
package com.heytap.yoli.detail;

import android.app.Activity;
import android.content.Intent;

import com.heytap.mid_kit.common.Constants.AppConstants;
import com.heytap.mid_kit.common.bean.VideoConfig;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DetailPlaybackHelper {

    /**
     * Opens the detail screen in normal mode, sending both the info object and the URL computed by
     * VideoUrlUtils.getPlayUrl.
     */
    public static void startPlayback(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                     ComeFromType comeFromType, boolean isPlaying, SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        // The extra holds the numeric value of comeFromType, so a null comeFromType throws here
        // before anything is launched.
        intent.putExtra("from", comeFromType.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        // Request code 1000 is what the caller's onActivityResult receives when this screen
        // returns.
        activity.startActivityForResult(intent, 1000);

        // The play click is logged only after the launch has been requested, under the tags
        // "detail" and "6001".
        VideoLogger.getInstance().logPlayClick(feedsVideoInterestInfo, "detail", "6001");
    }

    /**
     * Same launch as startPlayback, with an extra groupid.
     */
    public static void startPlaybackWithGroup(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                              ComeFromType comeFromType, boolean isPlaying, String groupId,
                                              SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comeFromType.getNum());
        intent.putExtra("isplaying", isPlaying);
        // A null groupId is sent as "", so the groupid extra is always a non-null String.
        intent.putExtra("groupid", groupId == null ? "" : groupId);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        activity.startActivityForResult(intent, 1000);
        VideoLogger.getInstance().logPlayClick(feedsVideoInterestInfo, "detail", "6001");
    }

    /**
     * Adds the comment flag to a normal-mode launch; unlike the two methods above, it logs no play
     * click.
     */
    public static void startPlaybackToComment(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                              ComeFromType comeFromType, boolean isPlaying, boolean isComment,
                                              SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comeFromType.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("comment", isComment);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Fullscreen launch that passes playTime as a long extra and sends no source_pageinfo; request
     * code 1010 lets the caller tell this return apart from a normal-mode one (1000).
     */
    public static void startFullscreenPlayback(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                               ComeFromType comeFromType, boolean isPlaying, long playTime) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comeFromType.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("playTime", playTime);
        activity.startActivityForResult(intent, 1010);
    }

    /**
     * Same as startFullscreenPlayback, with an extra inverse flag.
     */
    public static void startFullscreenPlaybackInverse(Activity activity, FeedsVideoInterestInfo feedsVideoInterestInfo,
                                                      ComeFromType comeFromType, boolean isPlaying, boolean inverse,
                                                      long playTime) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", feedsVideoInterestInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comeFromType.getNum());
        intent.putExtra("isplaying", isPlaying);
        intent.putExtra("inverse", inverse);
        intent.putExtra("playTime", playTime);
        activity.startActivityForResult(intent, 1010);
    }

    public static Map<String, String> buildVideoStats(FeedsVideoInterestInfo videoInfo, boolean isHistory) {
        Map<String, String> data = new HashMap<>();
        data.put("source", videoInfo.getSource());
        String fromId = videoInfo.getChannelId();
        // Only null is skipped, so an empty channel id still produces fromId and a refreshTimes
        // lookup, unlike buildArticleStats.
        if (fromId != null) {
            data.put("fromId", fromId);
            int refreshTimes = FeedRequestParams.getInstance().getRefreshTimes(fromId);
            data.put("refreshTimes", String.valueOf(refreshTimes));
        }

        data.put("docid", videoInfo.getArticleId());
        data.put("statisticsid", videoInfo.getStatisticsid());
        data.put("videoName", videoInfo.getTitle());
        data.put("enterId", "3");
        // For example, true gives 1 + "" = "1", and false gives "0".
        data.put("historyFlag", (isHistory ? 1 : 0) + "");
        data.put("f", "pb");
        // enterId, historyFlag and f are always non-null, so the map returned here is never null.
        return checkDelNullValue(data);
    }

    /**
     * History is detected by identity with COME_FROM_TYPE_HISTORY; any other value, including
     * null, gives historyFlag "0".
     */
    public static Map<String, String> buildVideoStatsByType(FeedsVideoInterestInfo videoInfo, ComeFromType comeFromType) {
        return buildVideoStats(videoInfo, comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY);
    }


    /**
     * Builds the same fields as buildVideoStats plus phoneBrand, videoSource, mediaNo, recType and
     * autoplay.
     */
    public static Map<String, String> buildVideoStatsWithRecType(FeedsVideoInterestInfo videoInfo, ComeFromType comeFromType, String recType) {
        boolean isHistory = comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY;
        Map<String, String> data = new HashMap<>();
        data.put("source", videoInfo.getSource());
        String fromId = videoInfo.getChannelId();
        if (fromId != null) {
            data.put("fromId", fromId);
            int refreshTimes = FeedRequestParams.getInstance().getRefreshTimes(fromId);
            data.put("refreshTimes", String.valueOf(refreshTimes));
        }
        data.put("phoneBrand", AppConstants.deviceBrand);
        // videoSource is made non-null, so it survives the null stripping even when source itself
        // is null and gets removed.
        data.put("videoSource", StringUtils.nullToEmpty(videoInfo.getSource()));
        PublisherInfo resPub = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo);
        // mediaNo is added only when a publisher object is found; a null publisher id then becomes
        // "".
        if (resPub != null) {
            data.put("mediaNo", StringUtils.nullToEmpty(resPub.getId()));
        }
        data.put("docid", videoInfo.getArticleId());
        data.put("statisticsid", videoInfo.getStatisticsid());
        data.put("videoName", videoInfo.getTitle());
        data.put("enterId", "3");
        data.put("historyFlag", (isHistory ? 1 : 0) + "");
        data.put("f", "pb");
        if (!StringUtils.isEmpty(recType)) {
            data.put("recType", recType);
        }
        // The autoplay flag is read at build time, so the map reflects the setting when it is
        // built.
        data.put("autoplay", (VideoConfig.getInstance().isAutoPlay() ? "1" : "0"));
        return checkDelNullValue(data);
    }

    /**
     * Removes null-valued entries from the given map in place and returns that same map, or null
     * if it ends up empty; for example {"a": null} becomes empty and gives null.
     */
    public static Map<String, String> checkDelNullValue(Map<String, String> data) {
        Set<Map.Entry<String, String>> entryData = data.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entryData.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            if (next.getValue() == null){
                // Removing through the iterator is the allowed way to delete while iterating;
                // calling data.remove here would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        return data.size() == 0 ? null : data;
    }


    /**
     * Builds the stats map from a protobuf Article, taking the channel id as a parameter instead
     * of reading it from the item.
     */
    public static Map<String, String> buildArticleStats(PbFeedList.Article article, ComeFromType comeFromType,
                                                        String channelId, String recType) {
        boolean isHistory = comeFromType == ComeFromType.COME_FROM_TYPE_HISTORY;
        Map<String, String> data = new HashMap<>();
        data.put("source", article.getSource());
        data.put("docid", article.getId());
        data.put("statisticsid", article.getStatisticsid());
        data.put("videoName", article.getTitle());
        data.put("enterId", "3");
        data.put("phoneBrand", AppConstants.deviceBrand);
        data.put("videoSource", StringUtils.nullToEmpty(article.getSource()));
        // A missing medium gives a null mediaNo, so that key is left out.
        String mediaNo = article.getMedium() != null ? article.getMedium().getMediaNo() : null;

        if (mediaNo != null) {
            data.put("mediaNo", StringUtils.nullToEmpty(mediaNo));
        }

        data.put("historyFlag", (isHistory ? 1 : 0) + "");
        data.put("f", "pb");
        // isNonEmpty skips both null and empty channel ids, so neither fromId nor refreshTimes is
        // added for them.
        if (StringUtils.isNonEmpty(channelId)) {
            data.put("fromId", channelId);
            int refreshTimes = FeedRequestParams.getInstance().getRefreshTimes(channelId);
            data.put("refreshTimes", String.valueOf(refreshTimes));
        }

        if (!StringUtils.isEmpty(recType)) {
            data.put("recType", recType);
        }
        data.put("autoplay", (VideoConfig.getInstance().isAutoPlay() ? "1" : "0"));
        return checkDelNullValue(data);
    }
}
