/*
 * Picks playback URLs and sizes for feed videos. getVideoUrlAndSize reads an Article's first video
 * and its quality list, returns a URL, a size and a format, and can copy per-quality URL and size
 * maps into a FeedsVideoInterestInfo. getPlayUrl prefers an unexpired real play URL from that info
 * and otherwise falls back to the plain play URL map. In both cases the entry is picked by
 * QualityManager's current quality, then its next quality, then a default. isPlayUrlOverTime is a
 * separate expiry check with a safety margin.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.Constants.VideoTypeConstant;
import com.heytap.mid_kit.common.network.pb.PbFeedList.Article;
import com.heytap.mid_kit.common.network.pb.PbFeedList.Video;
import com.heytap.mid_kit.common.network.pb.PbFeedList.VideoQuality;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback2.QualityManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.utils.TimeSyncAndDateChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUrlUtils {
    private static final String TAG = "bo";

    public static Pair<String, Pair<Long, String>> getVideoUrlAndSize(Article article) {
        return getVideoUrlAndSize(article, null);
    }

    /**
     * 获取视频的播放地址和总大小
     */
    public static Pair<String, Pair<Long, String>> getVideoUrlAndSize(Article article, FeedsVideoInterestInfo info) {
        // Only the first video of the article is used.
        Video video = article.getVideos(0);

        if (video == null) {
            return new Pair<>("", new Pair<>(0L, ""));
        }

        List<VideoQuality> videoQualityList = video.getQualityList();
        String url = video.getUrl();
        int typeCode = 0;
        String codecType = null;
        Map<Integer, String> realPlayUrls = new HashMap<>();
        Map<Integer, String> videoPlayUrls = new HashMap<>();
        Map<Integer, Long> videoSizes = new HashMap<>();

        long size = 0;
        String format = VideoTypeConstant.VIDEO_TYPE_CONSTANT_UNKNOW.getType();
        // Later qualities override earlier ones for format, typeCode and codecType. The maps are
        // keyed by quality number, so a repeated quality keeps its last entry. A format that
        // differs from an earlier one is only logged.
        for (VideoQuality quality : videoQualityList) {
            if (quality.hasFormat()) {
                if (!format.equals(VideoTypeConstant.VIDEO_TYPE_CONSTANT_UNKNOW.getType()) && !format.equals(quality.getFormat())) {
                    CommonLog.i(TAG, "video type is different in each resolution %d", article.getId());
                }
                format = quality.getFormat();
            }
            if (quality.hasTypeCode()) {
                typeCode = quality.getTypeCode();
            }
            if (quality.hasCodecType()) {
                codecType = quality.getCodecType();
            }

            // Size prefers the byte count of quality 0. For [q1: 500, q0: 300] the size is 300.
            // With no quality 0, or when its count is 0, the first entry's count (500 here) is
            // used.
            if (quality.getQuality() == 0) {
                size = quality.getTotalBytes();
            }

            realPlayUrls.put(quality.getQuality(), quality.getRealPlayUrl());
            videoPlayUrls.put(quality.getQuality(), quality.getUrl());
            videoSizes.put(quality.getQuality(), (long) quality.getTotalBytes());
        }

        if (size == 0 && videoQualityList != null && videoQualityList.size() > 0) {
            size = videoQualityList.get(0).getTotalBytes();
        }
        CommonLog.i(TAG, "getVideoUrlAndSize : %s,%d,%s", article.getId(), size, format);
        // The unknown-format marker becomes null in the result, so callers see null instead of the
        // marker.
        format = format.equals(VideoTypeConstant.VIDEO_TYPE_CONSTANT_UNKNOW.getType()) ? null : format;
        // info is optional; with null only the returned pair is produced.
        if (info != null) {
            info.setTypeCode(typeCode);
            info.setCodecType(codecType);
            info.setRealPlayUrls(realPlayUrls);
            info.setVideoSizes(videoSizes);
            info.setVideoPlayUrls(videoPlayUrls);
        }
        return new Pair<>(url, new Pair<>(size, format));

    }

    /**
     * 构建play url
     */
    public static String getPlayUrl(@NonNull FeedsVideoInterestInfo info, int quality) {
        /**
         * 有效期内的真实播放地址，则组装清晰度参数
         * 有效期外或者清晰度参数不存在，回到旧逻辑
         */
        String realUrl = getRealPlayUrl(info, quality, null);

        // An empty real URL, whether expired or missing for the quality, falls back to the plain
        // play URL map, with info.getVideoUrl() as the default.
        if (!TextUtils.isEmpty(realUrl)) {
            CommonLog.i(TAG, "getRealPlayUrl info.id:%s, info.title:%s, realUrl:%s", info.getArticleId(), info.getTitle(), realUrl);
            return realUrl;
        }

        return getVideoPlayUrlByNet(info.getVideoUrl(), info);
    }

    /**
     * 获取真实播放地址
     */
    private static String getRealPlayUrl(FeedsVideoInterestInfo info, int quality, String defaultPlayUrl) {
        String url = defaultPlayUrl;
        // Server-synced time in milliseconds is compared in seconds with getUrlInvalideTime. For
        // example, 5,000,999 ms becomes 5,000 s, so an expiry of 5,000 counts as expired and
        // defaultPlayUrl is returned, which is null when called from getPlayUrl.
        long currTime = TimeSyncAndDateChecker.getInstance().getServerTimeMillis();

        if (currTime / 1000 >= info.getUrlInvalideTime()) {
            CommonLog.i(TAG, "getRealPlayUrl expired. info.id:%s, info.title:%s, currTime:%d, expire:%d", info.getArticleId(), info.getTitle(), currTime, info.getUrlInvalideTime());
            return url;
        }

        // 组装参数
        return getVideoPlayUrlByNetState(info.getRealPlayUrls(), quality, defaultPlayUrl);
    }


    /**
     * 构建play url
     */
    public static String getPlayUrl(@NonNull Article article, int quality) {
        article.getVideos(0);
        // The Article is converted into a FeedsVideoInterestInfo so the same quality selection
        // applies, with article.getUrl() as the default.
        return getVideoPlayUrlByNet(article.getUrl(), FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null));
    }

    /**
     * @param expireTime 单位秒，过期时间
     */
    public static boolean isPlayUrlOverTime(long expireTime) {
        // Uses the device clock, unlike getRealPlayUrl, which uses server time.
        long currTime = System.currentTimeMillis() / 1000;
        // 提前20分钟(1200秒)预判定过期
        if ((currTime + 1200) >= expireTime) {
            return true;
        }
        return false;
    }


    /**
     * 根据网络情况获取视频地址
     */
    private static String getVideoPlayUrlByNet(String defaultUrl, FeedsVideoInterestInfo info) {
        // The order is the current quality's URL, then the next quality's URL, then defaultUrl. A
        // null or empty map returns defaultUrl at once.
        Map<Integer, String> urlMap = info.getVideoPlayUrls();
        // 如果没有地址，则返回默认地址
        if (urlMap == null || urlMap.size() == 0) {
            CommonLog.i(TAG, "getVideoPlayUrlByNet return default url :maybe history");
            return defaultUrl;
        }
        int playerQulity = QualityManager.INSTANCE.getNextQuality();
        String defaultSmoothUrl = urlMap.get(QualityManager.INSTANCE.getCurrentQuality());
        String nextSmoothUrl = urlMap.get(playerQulity);

        if (!StringUtils.isEmpty(defaultSmoothUrl)) {
            return defaultSmoothUrl;
        }
        if (!StringUtils.isEmpty(nextSmoothUrl)) {
            return nextSmoothUrl;
        }
        CommonLog.i(TAG, "getVideoPlayUrlByNet return default url : maybe urls size is 1");
        return defaultUrl;
    }

    /**
     * Returns the first non-null entry in iteration order, or null. It is called only for
     * one-entry maps, where that is the sole entry.
     */
    private static Map.Entry<Integer, String> getOnlyUrl(Map<Integer, String> videoPlayUrls) {
        if (videoPlayUrls != null && videoPlayUrls.entrySet() != null) {
            for (Map.Entry<Integer, String> entry : videoPlayUrls.entrySet()) {
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Follows the same order as getVideoPlayUrlByNet, with one extra step before the default: a
     * map holding exactly one entry gives that URL even when its quality matches neither current
     * nor next. For example, {2: "u2"} with current 1 and next 0 gives "u2", while two
     * non-matching entries give defaultPlayUrl.
     */
    public static String getVideoPlayUrlByNetState(Map<Integer, String> videoPlayUrls, int quality, String defaultPlayUrl) {
        // 如果没有地址，则返回默认地址
        if (videoPlayUrls == null || videoPlayUrls.size() == 0) {
            CommonLog.i(TAG, "getVideoPlayUrlByNet url map is empty, default url : %s", defaultPlayUrl);
            return defaultPlayUrl;
        }
        int playerQuality = QualityManager.INSTANCE.getNextQuality();
        String defaultUrl = videoPlayUrls.get(QualityManager.INSTANCE.getCurrentQuality());
        String nextUrl = videoPlayUrls.get(playerQuality);

        int size = videoPlayUrls.size();
        Map.Entry<Integer, String> onlyEntry = null;
        if (size == 1) {
            onlyEntry = getOnlyUrl(videoPlayUrls);
        }
        String onlyUrl = onlyEntry != null ? onlyEntry.getValue() : null;

        if (!StringUtils.isEmpty(defaultUrl)) {
            return defaultUrl;
        }
        if (!StringUtils.isEmpty(nextUrl)) {
            return nextUrl;
        }
        if (!StringUtils.isEmpty(onlyUrl)) {
            Object key = onlyEntry == null ? "" : onlyEntry.getKey();
            CommonLog.i(TAG, "getVideoPlayUrlByNet quality not match, return only quality:%d, url:%s", key, onlyEntry);
            return onlyUrl;
        }
        CommonLog.i(TAG, "getVideoPlayUrlByNet quality not match current net state, return default url : %s", defaultPlayUrl);
        return defaultPlayUrl;
    }

}
