/*
 * Converts between a feed video info and a history record, one static method per direction.
 * toHistoryMode stamps the new record with the time of the call, and toFeedsVideoInterestInfo
 * carries back only some of the fields.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

public class HistoryModeConverter {
    /**
     * Null input gives null. The timestamp is read when the call runs, so converting the same info
     * twice gives two different times. The article id is stored both as video id and as article
     * id, and the title is also the description.
     */
    public static HistoryMode toHistoryMode(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return null;
        }
        HistoryMode historyMode = new HistoryMode(feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getSourceName(), feedsVideoInterestInfo.getVideoImageUrl(), feedsVideoInterestInfo.getVideoLength(), System.currentTimeMillis());
        historyMode.setLikes(feedsVideoInterestInfo.getLikeCnt());
        historyMode.setPlayedCnt(feedsVideoInterestInfo.getVideoViewCnt());
        historyMode.setVideoId(feedsVideoInterestInfo.getArticleId());
        historyMode.setVideoDesc(feedsVideoInterestInfo.getTitle());
        // The play URL is chosen by VideoUrlUtils with argument 0 rather than copied from the
        // stored video URL.
        historyMode.setVideoPlayUrl(VideoUrlUtils.getPlayUrl(feedsVideoInterestInfo, 0));
        historyMode.setCommentUrl(feedsVideoInterestInfo.getCommentUrl());
        historyMode.setStatisticid(feedsVideoInterestInfo.getStatisticsid());
        historyMode.setSource(feedsVideoInterestInfo.getSource());
        historyMode.setCommentCnt(feedsVideoInterestInfo.getCommentCnt());
        historyMode.setArticleId(feedsVideoInterestInfo.getArticleId());
        historyMode.setChannelId(feedsVideoInterestInfo.getChannelId());
        historyMode.setVideoSize(feedsVideoInterestInfo.getVideoSize());
        historyMode.setShareUrl(feedsVideoInterestInfo.getShareUrl());
        historyMode.setStatisticName(feedsVideoInterestInfo.getStatisticsName());
        historyMode.setVideoDuration(feedsVideoInterestInfo.getVideoLength());
        historyMode.setSourcename(feedsVideoInterestInfo.getSourceName());
        historyMode.setLike(feedsVideoInterestInfo.isLike());
        historyMode.setPublisherInfo(feedsVideoInterestInfo.getPublisherInfo());
        historyMode.setCategory(feedsVideoInterestInfo.getCategory());
        historyMode.setVideoType(feedsVideoInterestInfo.getVideoType());
        historyMode.setFavorite(feedsVideoInterestInfo.isFavorite());
        historyMode.setTransparent(feedsVideoInterestInfo.getTransparent());
        historyMode.setStyleType(feedsVideoInterestInfo.getStyleType());
        historyMode.setMediaNo(feedsVideoInterestInfo.getMediaNo());
        historyMode.setPocketBoySeniorName(feedsVideoInterestInfo.getmPocketBoySeniorName());
        historyMode.setPocketBoyVideoType(feedsVideoInterestInfo.getmPocketBoyVideoType());
        historyMode.setIsPocket(feedsVideoInterestInfo.getmIsPocket());
        historyMode.setTrackParam(feedsVideoInterestInfo.getTrackParam());
        return historyMode;
    }

    /**
     * historyMode must not be null; it is used without a check. Style type and the three pocket
     * fields are not copied back, so after a round trip they keep the defaults of a new info.
     */
    public static FeedsVideoInterestInfo toFeedsVideoInterestInfo(HistoryMode historyMode) {
        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
        feedsVideoInterestInfo.setArticleId(historyMode.getArticleId());
        feedsVideoInterestInfo.setChannelId(historyMode.getChannelId());
        feedsVideoInterestInfo.setCommentCnt(historyMode.getCommentCnt());
        feedsVideoInterestInfo.setCommentUrl(historyMode.getCommentUrl());
        feedsVideoInterestInfo.setLikeCnt(historyMode.getLikes());
        feedsVideoInterestInfo.setVideoSize(historyMode.getVideoSize());
        feedsVideoInterestInfo.setShareUrl(historyMode.getShareUrl());
        feedsVideoInterestInfo.setSourceName(historyMode.getSourcename());
        feedsVideoInterestInfo.setSource(historyMode.getSource());
        feedsVideoInterestInfo.setStatisticsid(historyMode.getStatisticid());
        feedsVideoInterestInfo.setStatisticsName(historyMode.getStatisticName());
        feedsVideoInterestInfo.setTitle(historyMode.getTitle());
        feedsVideoInterestInfo.setVideoImageUrl(historyMode.getUrl());
        feedsVideoInterestInfo.setVideoLength(historyMode.getVideoDuration());
        // This is the play URL that toHistoryMode picked through VideoUrlUtils.
        feedsVideoInterestInfo.setVideoUrl(historyMode.getVideoPlayUrl());
        feedsVideoInterestInfo.setVideoViewCnt(historyMode.getPlayedCnt());
        feedsVideoInterestInfo.setLike(historyMode.isLike());
        feedsVideoInterestInfo.setPublisherInfo(historyMode.getPublisherInfo());
        feedsVideoInterestInfo.setCategory(historyMode.getCategory());
        feedsVideoInterestInfo.setVideoType(historyMode.getVideoType());
        feedsVideoInterestInfo.setFavorite(historyMode.isFavorite());
        feedsVideoInterestInfo.setTransparent(historyMode.getTransparent());
        feedsVideoInterestInfo.setMediaNo(historyMode.getMediaNo());
        feedsVideoInterestInfo.setTrackParam(historyMode.getTrackParam());
        return feedsVideoInterestInfo;
    }
}
