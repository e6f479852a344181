/*
 * Copies feed-item fields between four shapes: a protobuf Article into a LikeMode, a LikeMode into
 * an ExposureArticle, and a LikeMode to and from a FeedsVideoInterestInfo. Each method builds a
 * new target object, fills it setter by setter and returns it, and none keeps any state. LikeMode
 * sits in the middle: an Article becomes a LikeMode, which can then become an exposure record or
 * an interest info, and an interest info converts back into a LikeMode.
 */
package com.heytap.mid_kit.common.operator;

import android.util.Pair;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.realtime.ExposureArticle;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

/**
 * （Feeds 信息转换器）
 */
public class FeedsInfoConverter {

    /**
     * 转为曝光项
     */
    public static ExposureArticle toExposureItem(LikeMode item) {
        // Carries over only seven display fields (id, image, title, source, duration, play count,
        // video URL); counts, channel and statistics fields are not copied.
        ExposureArticle exposureItem = new ExposureArticle();
        exposureItem.setId(item.getId());
        exposureItem.setImageUrl(item.getImageUrl());
        exposureItem.setTitle(item.getTitle());
        exposureItem.setSource(item.getSource());
        exposureItem.setVideoTime(item.getVideoTime());
        exposureItem.setPlayCnt(item.getPlayCnt());
        exposureItem.setVideoUrl(item.getVideoUrl());
        return exposureItem;
    }

    /**
     * 转为喜好项
     */
    public static LikeMode toLikeMode(PbFeedList.Article data) {
        // Text and id fields are copied for every article, but the video fields below are filled
        // only when the article has at least one video.
        LikeMode item = new LikeMode();
        item.setSource(data.getSource());
        item.setSourcename(data.getSourceName());
        item.setTitle(data.getTitle());
        item.setId(data.getId());

        // With no videos, the video URL, duration, play count, image, size and description stay at
        // LikeMode's defaults.
        if (data.getVideosCount() > 0) {
            // The URL and size come from VideoUrlUtils, while duration, play count, image and
            // description are read from the first video entry.
            Pair<String, Pair<Long, String>> videoResult = VideoUrlUtils.getVideoUrlAndSize(data);
            item.setVideoUrl(videoResult.first);
            item.setVideoTime(data.getVideos(0).getLength());
            item.setPlayCnt(data.getVideos(0).getViewCnt());
            item.setImageUrl(data.getVideos(0).getImage());
            // Long division gives whole megabytes and truncates: 5,767,168 bytes (5.5 MB) becomes
            // 5, and anything under 1,048,576 bytes becomes 0. The exact byte count is kept by the
            // next line.
            item.setVideoSize(videoResult.second.first / (1024 * 1024));
            item.setVideoSizeByte(videoResult.second.first);
            item.setVideoDesc(data.getVideos(0).getFullVideoDesc());
        }

        // Content type 5 gives the configured small-video category as the channel id; every other
        // content type gets an empty channel id.
        String channelId = data.getContentType() == 5 ? SmallVideoChannelConfig.getInstance().getCategory() : "";
        item.setChannelId(channelId);
        item.setLikes(data.getLikeCnt());
        item.setCommentCnt(data.getCmtCnt());
        item.setCommentUrl(data.getCmtUrl());
        item.setStatisticid(data.getStatisticsid());
        item.setStatisticName(data.getStatisticsName());
        item.setShareUrl(data.getUrl());
        item.setStyleType(data.getStyleType());
        item.setLike(data.getIsLike());
        // The publisher (medium) object is stored as a JSON string made by
        // PublisherOperator.CONVERTER.
        item.setPublisherInfo(PublisherOperator.CONVERTER.toJsonString(data.getMedium()));
        return item;
    }

    /**
     * 由视频兴趣信息转为喜好项
     */
    public static LikeMode fromInterestInfo(FeedsVideoInterestInfo item) {
        // Maps field by field and renames where the two types differ, e.g. articleId to id,
        // videoImageUrl to imageUrl, videoLength to videoTime, videoViewCnt to playCnt, likeCnt to
        // likes.
        LikeMode likeMode = new LikeMode();
        likeMode.setImageUrl((item.getVideoImageUrl()));
        likeMode.setSource(item.getSource());
        likeMode.setSourcename(item.getSourceName());
        likeMode.setTitle((item.getTitle()));
        likeMode.setVideoTime(item.getVideoLength());
        likeMode.setPlayCnt(item.getVideoViewCnt());
        likeMode.setId(item.getArticleId());
        likeMode.setVideoUrl(item.getVideoUrl());
        likeMode.setVideoSize(item.getVideoSize());
        likeMode.setVideoSizeByte(item.getVideoSizeByte());
        likeMode.setChannelId(item.getChannelId());
        likeMode.setCommentCnt(item.getCommentCnt());
        likeMode.setLikes(item.getLikeCnt());
        // The interest info supplies no description, so an empty string is set instead of leaving
        // LikeMode's default.
        likeMode.setVideoDesc("");
        likeMode.setCommentUrl(item.getCommentUrl());
        likeMode.setStatisticid(item.getStatisticsid());
        likeMode.setStatisticName(item.getStatisticsName());
        likeMode.setShareUrl(item.getShareUrl());
        likeMode.setStyleType(item.getStyleType());
        likeMode.setLike(item.isLike());
        // The date is the time of conversion, not a value from the source item, so converting the
        // same item twice gives two different dates.
        likeMode.setDate(System.currentTimeMillis());
        likeMode.setPublisherInfo(item.getPublisherInfo());
        return likeMode;
    }

    /**
     * Reverse of fromInterestInfo: every field set there is copied back except the date and the
     * video description, which are dropped.
     */
    public static FeedsVideoInterestInfo toInterestInfo(LikeMode data) {
        FeedsVideoInterestInfo item = new FeedsVideoInterestInfo();
        item.setArticleId(data.getId());
        item.setChannelId(data.getChannelId());
        item.setCommentCnt(data.getCommentCnt());
        item.setCommentUrl(data.getCommentUrl());
        item.setLikeCnt(data.getLikes());
        item.setShareUrl(data.getShareUrl());
        item.setStatisticsid(data.getStatisticid());
        item.setStatisticsName(data.getStatisticName());
        item.setLike(data.isLike());
        item.setSourceName(data.getSourcename());
        item.setSource(data.getSource());
        item.setVideoSize(data.getVideoSize());
        item.setVideoSizeByte(data.getVideoSizeByte());
        item.setTitle((data.getTitle()));
        item.setVideoImageUrl(data.getImageUrl());
        item.setVideoLength(data.getVideoTime());
        item.setVideoUrl(data.getVideoUrl());
        item.setVideoViewCnt(data.getPlayCnt());
        item.setStyleType(data.getStyleType());
        item.setPublisherInfo(data.getPublisherInfo());
        return item;
    }
}
