/*
 * Launches the playback detail screen and builds the parameter maps for detail-page requests. The
 * jump methods pack the video, its play URL from VideoUrlUtils.getPlayUrl(videoInfo, 1), a
 * playback mode and the come-from number into an Intent and start it for a result. Normal mode
 * uses request code 1000 and fullscreen uses 1010, so the caller's onActivityResult can tell them
 * apart. The parameter builders put every value into a HashMap, possible nulls included, then pass
 * it through checkDelNullValue, which strips the null entries before returning the map.
 */
package com.heytap.yoli.detail;

import android.app.Activity;
import android.content.Intent;

import com.heytap.mid_kit.common.Constants.AppConstants;
import com.heytap.mid_kit.common.bean.AutoPlaySetting;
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

public class DetailJumper {
    /**
     * Normal-mode launch; after starting the screen it logs a play click with the fixed "detail"
     * and "6001" arguments.
     */
    public static void jumpToNormalDetailActivity(Activity activity, FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, boolean isplaying, SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(videoInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comeFrom.getNum());
        intent.putExtra("isplaying", isplaying);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        activity.startActivityForResult(intent, 1000);
        VideoLogger.getInstance().logPlayClick(videoInfo, "detail", "6001");
    }

    public static void jumpToNormalDetailActivityWithGroupID(Activity activity, FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, boolean isPlaying, String groupid, SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(videoInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comeFrom.getNum());
        intent.putExtra("isplaying", isPlaying);
        // A null group id is stored as an empty string, so the receiver always finds a non-null
        // groupid extra.
        if (groupid == null) {
            groupid = "";
        }
        intent.putExtra("groupid", groupid);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        activity.startActivityForResult(intent, 1000);
        VideoLogger.getInstance().logPlayClick(videoInfo, "detail", "6001");
    }

    /**
     * Adds the comment flag to a normal-mode launch; unlike the two methods above, it records no
     * play click.
     */
    public static void jumpToNormalDetailActivity(Activity activity, FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, boolean isplaying, boolean isComment, SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(videoInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_NORMAL);
        intent.putExtra("from", comeFrom.getNum());
        intent.putExtra("isplaying", isplaying);
        intent.putExtra("comment", isComment);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Fullscreen launch that carries playTime; request code 1010 keeps its result apart from
     * normal launches.
     */
    public static void jumpToFullDetailActivity(Activity activity, FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, boolean isplaying, long playTime) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(videoInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comeFrom.getNum());
        intent.putExtra("isplaying", isplaying);
        intent.putExtra("playTime", playTime);
        activity.startActivityForResult(intent, 1010);
    }

    /**
     * Same as the fullscreen launch above, plus the inverse flag.
     */
    public static void jumpToFullDetailActivity(Activity activity, FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, boolean isplaying, boolean inverse, long playTime) {
        Intent intent = new Intent(activity, PlaybackDetailActivityN.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("url", VideoUrlUtils.getPlayUrl(videoInfo, 1));
        intent.putExtra("playback_mode", PlaybackMode.PLAYBACK_MODE_FULLSCEEN);
        intent.putExtra("from", comeFrom.getNum());
        intent.putExtra("isplaying", isplaying);
        intent.putExtra("inverse", inverse);
        intent.putExtra("playTime", playTime);
        activity.startActivityForResult(intent, 1010);
    }

    /**
     * Builds the base detail parameters. fromId and refreshTimes appear only when the video has a
     * channel id, and historyFlag is "1" or "0". For example, a video with no channel and a null
     * title yields a map without fromId, refreshTimes or videoName. Because enterId, historyFlag
     * and f are always set, checkDelNullValue never returns null here.
     */
    public static Map<String, String> completVideoInfoParam(FeedsVideoInterestInfo videoInfo, boolean isHistory) {
        Map<String, String> params = new HashMap<>();
        params.put("source", videoInfo.getSource());
        String channelId = videoInfo.getChannelId();
        if (channelId != null) {
            params.put("fromId", channelId);
            // refreshTimes is the count that the FeedRequestParams singleton keeps for this
            // channel, sent as a decimal string.
            params.put("refreshTimes", String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(channelId)));
        }
        params.put("docid", videoInfo.getArticleId());
        params.put("statisticsid", videoInfo.getStatisticsid());
        params.put("videoName", videoInfo.getTitle());
        params.put("enterId", "3");
        params.put("historyFlag", "" + (isHistory ? 1 : 0));
        params.put("f", "pb");
        return checkDelNullValue(params);
    }

    public static Map<String, String> completVideoInfoParam(FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom) {
        // Only the history come-from type sets historyFlag to 1.
        return completVideoInfoParam(videoInfo, comeFrom == ComeFromType.COME_FROM_TYPE_HISTORY);
    }

    public static Map<String, String> completRefreshParam(FeedsVideoInterestInfo videoInfo, ComeFromType comeFrom, String recType) {
        // isHistory stays true only for COME_FROM_TYPE_HISTORY; every other come-from type sends
        // historyFlag 0.
        boolean isHistory = true;
        if (comeFrom != ComeFromType.COME_FROM_TYPE_HISTORY) {
            isHistory = false;
        }
        Map<String, String> params = new HashMap<>();
        // source and videoSource both come from the video's source, passed through
        // StringUtils.nullToEmpty rather than left for null removal.
        params.put("source", StringUtils.nullToEmpty(videoInfo.getSource()));
        String channelId = videoInfo.getChannelId();
        if (channelId != null) {
            params.put("fromId", channelId);
            params.put("refreshTimes", String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(channelId)));
        }
        params.put("phoneBrand", AppConstants.deviceBrand);
        params.put("videoSource", StringUtils.nullToEmpty(videoInfo.getSource()));
        // mediaNo is added only when publisher info can be obtained from the video; otherwise the
        // key is absent.
        PublisherInfo publicParam = FeedsVideoInterestParser.getPublisherInfoObj(videoInfo);
        if (publicParam != null) {
            params.put("mediaNo", StringUtils.nullToEmpty(publicParam.getId()));
        }
        params.put("docid", videoInfo.getArticleId());
        params.put("statisticsid", videoInfo.getStatisticsid());
        params.put("videoName", videoInfo.getTitle());
        params.put("enterId", "3");
        params.put("historyFlag", "" + (isHistory ? 1 : 0));
        params.put("f", "pb");
        // recType is sent only when StringUtils.isEmpty reports it as non-empty; otherwise the key
        // is left out.
        if (!StringUtils.isEmpty(recType)) {
            params.put("recType", recType);
        }
        // autoplay mirrors the current auto-play setting, and detailStyle is "1" only when the
        // related_videos config equals big_pics. Both therefore reflect state at call time, not
        // anything in videoInfo.
        params.put("autoplay", AutoPlaySetting.getInstance().canAutoPlay() ? "1" : "0");
        params.put("detailStyle", !DetailConfig.isDetailVideoListBigPic() ? "0" : "1");
        params.put("category", videoInfo.getCategoryListStr());
        return checkDelNullValue(params);
    }

    // Drops entries with null values; returns null when nothing is left.
    public static Map<String, String> checkDelNullValue(Map<String, String> params) {
        // Removing through the iterator is required, because removing from the map inside a
        // for-each loop would throw ConcurrentModificationException. The caller's map is changed
        // in place and then returned.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
        if (params.size() == 0) {
            return null;
        }
        return params;
    }

    /**
     * Article-based variant of completRefreshParam: the channel comes from the channelId argument
     * instead of the video, and no category is sent.
     */
    public static Map<String, String> completRefreshParam(PbFeedList.Article articleInfo, ComeFromType comeFrom, String channelId, String recType) {
        boolean isHistory = true;
        if (comeFrom != ComeFromType.COME_FROM_TYPE_HISTORY) {
            isHistory = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", articleInfo.getSource());
        params.put("docid", articleInfo.getId());
        params.put("statisticsid", articleInfo.getStatisticsid());
        params.put("videoName", articleInfo.getTitle());
        params.put("enterId", "3");
        params.put("phoneBrand", AppConstants.deviceBrand);
        params.put("videoSource", StringUtils.nullToEmpty(articleInfo.getSource()));
        // mediaNo needs both a medium and a non-null media number; if either is missing the key is
        // left out.
        String mediaNo = articleInfo.getMedium() != null ? articleInfo.getMedium().getMediaNo() : null;
        if (mediaNo != null) {
            params.put("mediaNo", StringUtils.nullToEmpty(mediaNo));
        }
        params.put("historyFlag", "" + (isHistory ? 1 : 0));
        params.put("f", "pb");
        // Here fromId and refreshTimes need a non-empty channelId, whereas the video-based variant
        // only needs a non-null one.
        if (StringUtils.isNonEmpty(channelId)) {
            params.put("fromId", channelId);
            params.put("refreshTimes", String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(channelId)));
        }
        if (!StringUtils.isEmpty(recType)) {
            params.put("recType", recType);
        }
        params.put("autoplay", AutoPlaySetting.getInstance().canAutoPlay() ? "1" : "0");
        params.put("detailStyle", !DetailConfig.isDetailVideoListBigPic() ? "0" : "1");
        return checkDelNullValue(params);
    }
}
