/*
 * Converts between the feed item bean FeedsVideoInterestInfo and the HistoryMode record.
 * convertFeedsInfo builds a record stamped with the current time and keeps one play URL chosen
 * through VideoUrlUtils. convertHistoryMode maps a record back to a feed item. The two directions
 * do not cover the same fields, so a round trip does not restore every value.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

public class FeedsHistoryConverter {
    /**
     * Returns null for a null input instead of throwing, so callers must check the result.
     */
    public static HistoryMode convertFeedsInfo(FeedsVideoInterestInfo videoInterestInfo) {
        if (videoInterestInfo == null) {
            return null;
        } else {
            // The constructor receives title, source name, image URL, video length and
            // System.currentTimeMillis(). Each record therefore carries the moment of conversion,
            // not a time taken from the feed item.
            HistoryMode historyMode = new HistoryMode(videoInterestInfo.getTitle(), videoInterestInfo.getSourceName(), videoInterestInfo.getVideoImageUrl(), videoInterestInfo.getVideoLength(), System.currentTimeMillis());
            historyMode.setRelationInfo(videoInterestInfo.getRelationInfo());
            historyMode.setLikes(videoInterestInfo.getLikeCnt());
            historyMode.setPlayedCnt(videoInterestInfo.getVideoViewCnt());
            // The article id is written twice: as the video id here and as the article id further
            // down.
            historyMode.setVideoId(videoInterestInfo.getArticleId());
            // The title also serves as the video description.
            historyMode.setVideoDesc(videoInterestInfo.getTitle());
            // One play URL is picked from the item's list of play URLs, with the constant 1 as the
            // second argument and the item's single video URL as the third. Only the picked URL is
            // stored.
            String playUrl = VideoUrlUtils.getVideoPlayUrlByNetState(videoInterestInfo.getVideoPlayUrls(), 1, videoInterestInfo.getVideoUrl());
            historyMode.setVideoPlayUrl(playUrl);
            historyMode.setCommentUrl(videoInterestInfo.getCommentUrl());
            historyMode.setStatisticid(videoInterestInfo.getStatisticsid());
            historyMode.setSource(videoInterestInfo.getSource());
            historyMode.setCommentCnt(videoInterestInfo.getCommentCnt());
            historyMode.setArticleId(videoInterestInfo.getArticleId());
            historyMode.setChannelId(videoInterestInfo.getChannelId());
            historyMode.setVideoSize(videoInterestInfo.getVideoSize());
            historyMode.setShareUrl(videoInterestInfo.getShareUrl());
            historyMode.setStatisticName(videoInterestInfo.getStatisticsName());
            historyMode.setVideoDuration(videoInterestInfo.getVideoLength());
            historyMode.setSourcename(videoInterestInfo.getSourceName());
            historyMode.setLike(videoInterestInfo.isLike());
            historyMode.setPublisherInfo(videoInterestInfo.getPublisherInfo());
            historyMode.setCategory(videoInterestInfo.getCategory());
            historyMode.setVideoType(videoInterestInfo.getVideoType());
            historyMode.setFavorite(videoInterestInfo.isFavorite());
            historyMode.setTransparent(videoInterestInfo.getTransparent());
            // The style type and the three pocket fields below are copied only in this direction;
            // convertHistoryMode does not read them back.
            historyMode.setStyleType(videoInterestInfo.getStyleType());
            historyMode.setMediaNo(videoInterestInfo.getMediaNo());
            historyMode.setPocketBoySeniorName(videoInterestInfo.getmPocketBoySeniorName());
            historyMode.setPocketBoyVideoType(videoInterestInfo.getmPocketBoyVideoType());
            historyMode.setIsPocket(videoInterestInfo.getmIsPocket());
            historyMode.setTrackParam(videoInterestInfo.getTrackParam());
            historyMode.setTypeCode(videoInterestInfo.getTypeCode());
            historyMode.setCodecType(videoInterestInfo.getCodecType());
            return historyMode;
        }
    }

    /**
     * There is no null check, so a null record throws on the first getter call. Likes map to
     * likeCnt, the played count to videoViewCnt and the duration to videoLength, reversing the
     * names used in convertFeedsInfo.
     */
    public static FeedsVideoInterestInfo convertHistoryMode(HistoryMode historyMode) {
        FeedsVideoInterestInfo videoInterestInfo = new FeedsVideoInterestInfo();
        videoInterestInfo.setArticleId(historyMode.getArticleId());
        videoInterestInfo.setChannelId(historyMode.getChannelId());
        videoInterestInfo.setCommentCnt(historyMode.getCommentCnt());
        videoInterestInfo.setCommentUrl(historyMode.getCommentUrl());
        videoInterestInfo.setLikeCnt(historyMode.getLikes());
        videoInterestInfo.setVideoSize(historyMode.getVideoSize());
        videoInterestInfo.setShareUrl(historyMode.getShareUrl());
        videoInterestInfo.setSourceName(historyMode.getSourcename());
        videoInterestInfo.setSource(historyMode.getSource());
        videoInterestInfo.setStatisticsid(historyMode.getStatisticid());
        videoInterestInfo.setStatisticsName(historyMode.getStatisticName());
        videoInterestInfo.setTitle(historyMode.getTitle());
        videoInterestInfo.setVideoImageUrl(historyMode.getUrl());
        videoInterestInfo.setVideoLength(historyMode.getVideoDuration());
        // videoUrl is filled from the record's play URL, the field convertFeedsInfo set to the URL
        // chosen by VideoUrlUtils. After a round trip it holds that chosen URL, not the item's
        // original videoUrl.
        videoInterestInfo.setVideoUrl(historyMode.getVideoPlayUrl());
        videoInterestInfo.setVideoViewCnt(historyMode.getPlayedCnt());
        videoInterestInfo.setLike(historyMode.isLike());
        videoInterestInfo.setPublisherInfo(historyMode.getPublisherInfo());
        videoInterestInfo.setCategory(historyMode.getCategory());
        videoInterestInfo.setVideoType(historyMode.getVideoType());
        videoInterestInfo.setFavorite(historyMode.isFavorite());
        videoInterestInfo.setTransparent(historyMode.getTransparent());
        videoInterestInfo.setMediaNo(historyMode.getMediaNo());
        videoInterestInfo.setTrackParam(historyMode.getTrackParam());
        videoInterestInfo.setTypeCode(historyMode.getTypeCode());
        videoInterestInfo.setCodecType(historyMode.getCodecType());
        videoInterestInfo.setRelationInfo(historyMode.getRelationInfo());
        return videoInterestInfo;
    }
}
