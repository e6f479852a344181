/*
 * Maps the liked-video bean LikeMode to and from three shapes: the feed protobuf Article, the feed
 * item bean FeedsVideoInterestInfo and the adapter's ArticleInfo. Building from an Article reads
 * video details from the first video only and takes the URL and byte size from VideoUrlUtils.
 * Building from a feed item stamps the current time as the like date.
 */
package com.heytap.mid_kit.common.operator;

import android.util.Pair;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeModeConverter {
    /**
     * Copies only the seven fields the adapter item holds: id, image URL, title, source, video
     * time, play count and video URL.
     */
    public static ArticleInfo convortToAdapterInfo(LikeMode likeMode){
        ArticleInfo info = new ArticleInfo();
        info.setId(likeMode.getId());
        info.setImageUrl(likeMode.getImageUrl());
        info.setTitle(likeMode.getTitle());
        info.setSource(likeMode.getSource());
        info.setVideoTime(likeMode.getVideoTime());
        info.setPlayCnt(likeMode.getPlayCnt());
        info.setVideoUrl(likeMode.getVideoUrl());
        return info;
    }

    public static LikeMode convortArticleToInfo(PbFeedList.Article article) {
        LikeMode info = new LikeMode();
        info.setSource(article.getSource());
        info.setSourcename(article.getSourceName());
        info.setTitle(article.getTitle());
        info.setId(article.getId());
        // The video fields are set only when the article has at least one video. Otherwise the
        // URL, time, play count, image, both sizes and description keep whatever a new LikeMode
        // holds.
        if (article.getVideosCount() > 0) {
            // A single call returns the chosen URL as the first element and a pair whose first
            // element is the size in bytes.
            Pair<String, Pair<Long, String>> videoUrlAndSize = VideoUrlUtils.getVideoUrlAndSize(article);
            info.setVideoUrl(videoUrlAndSize.first);
            info.setVideoTime(article.getVideos(0).getLength());
            info.setPlayCnt(article.getVideos(0).getViewCnt());
            info.setImageUrl(article.getVideos(0).getImage());
            // The byte count is divided by 1,048,576 with integer division, so the megabyte size
            // is truncated: 5,242,880 bytes gives 5 and 1,500,000 bytes gives 1. The exact byte
            // count is kept on the next line.
            info.setVideoSize((videoUrlAndSize.second.first) / (1024 * 1024L));
            info.setVideoSizeByte(videoUrlAndSize.second.first);
            info.setVideoDesc(article.getVideos(0).getFullVideoDesc());
        }
        // Content type 5 takes its channel id from the category in SmallVideoChannelConfig; any
        // other type gets an empty channel id.
        info.setChannelId(article.getContentType() == 5 ? SmallVideoChannelConfig.getInstance().getCategory() : "");
        info.setLikes(article.getLikeCnt());
        info.setCommentCnt(article.getCmtCnt());
        info.setCommentUrl(article.getCmtUrl());
        info.setStatisticid(article.getStatisticsid());
        info.setStatisticName(article.getStatisticsName());
        // The article's url is stored as the share URL.
        info.setShareUrl(article.getUrl());
        info.setStyleType(article.getStyleType());
        info.setLike(article.getIsLike());
        // The article's medium is stored as the string returned by
        // PublisherOperator.CONVERTER.toJsonString.
        info.setPublisherInfo(PublisherOperator.CONVERTER.toJsonString(article.getMedium()));
        return info;
    }

    /**
     * This overload takes a feed item. The description is always empty and the date is the time of
     * the call, so converting the same item twice gives two different dates.
     */
    public static LikeMode convortArticleToInfo(FeedsVideoInterestInfo articleInfo) {
        LikeMode likeMode = new LikeMode();
        likeMode.setImageUrl(articleInfo.getVideoImageUrl());
        likeMode.setSource(articleInfo.getSource());
        likeMode.setSourcename(articleInfo.getSourceName());
        likeMode.setTitle(articleInfo.getTitle());
        likeMode.setVideoTime(articleInfo.getVideoLength());
        likeMode.setPlayCnt(articleInfo.getVideoViewCnt());
        likeMode.setId(articleInfo.getArticleId());
        likeMode.setVideoUrl(articleInfo.getVideoUrl());
        likeMode.setVideoSize(articleInfo.getVideoSize());
        likeMode.setVideoSizeByte(articleInfo.getVideoSizeByte());
        likeMode.setChannelId(articleInfo.getChannelId());
        likeMode.setCommentCnt(articleInfo.getCommentCnt());
        likeMode.setLikes(articleInfo.getLikeCnt());
        likeMode.setVideoDesc("");
        likeMode.setCommentUrl(articleInfo.getCommentUrl());
        likeMode.setStatisticid(articleInfo.getStatisticsid());
        likeMode.setStatisticName(articleInfo.getStatisticsName());
        likeMode.setShareUrl(articleInfo.getShareUrl());
        likeMode.setStyleType(articleInfo.getStyleType());
        likeMode.setLike(articleInfo.isLike());
        likeMode.setDate(System.currentTimeMillis());
        likeMode.setPublisherInfo(articleInfo.getPublisherInfo());
        return likeMode;
    }

    /**
     * Reverses the feed-item overload for the fields the two beans share. The like date and
     * description are not carried over, and feed-item fields that LikeMode lacks, such as category
     * or transparent, are not set here.
     */
    public static FeedsVideoInterestInfo convertLikeMode(LikeMode like) {
        FeedsVideoInterestInfo videoInterestInfo = new FeedsVideoInterestInfo();
        videoInterestInfo.setArticleId(like.getId());
        videoInterestInfo.setChannelId(like.getChannelId());
        videoInterestInfo.setCommentCnt(like.getCommentCnt());
        videoInterestInfo.setCommentUrl(like.getCommentUrl());
        videoInterestInfo.setLikeCnt(like.getLikes());
        videoInterestInfo.setShareUrl(like.getShareUrl());
        videoInterestInfo.setStatisticsid(like.getStatisticid());
        videoInterestInfo.setStatisticsName(like.getStatisticName());
        videoInterestInfo.setLike(like.isLike());
        videoInterestInfo.setSourceName(like.getSourcename());
        videoInterestInfo.setSource(like.getSource());
        videoInterestInfo.setVideoSize(like.getVideoSize());
        videoInterestInfo.setVideoSizeByte(like.getVideoSizeByte());
        videoInterestInfo.setTitle(like.getTitle());
        videoInterestInfo.setVideoImageUrl(like.getImageUrl());
        videoInterestInfo.setVideoLength(like.getVideoTime());
        videoInterestInfo.setVideoUrl(like.getVideoUrl());
        videoInterestInfo.setVideoViewCnt(like.getPlayCnt());
        videoInterestInfo.setStyleType(like.getStyleType());
        videoInterestInfo.setPublisherInfo(like.getPublisherInfo());
        return videoInterestInfo;
    }
}
