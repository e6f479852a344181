/*
 * Client-side model of one feed video item, filled either from a protobuf feed article or from a
 * FeedsVideoInterestInfo record, and turned back into such a record or into a lighter ArticleInfo.
 * Most members are plain accessors; the exception is the publisher info, kept as a string and
 * parsed on demand by PublisherOperator.CONVERTER. Setting it calls syncPublisherInfo, which
 * overwrites sourcename with the parsed publisher's name, so a source name set earlier is replaced
 * whenever the string parses. The two factory methods and convertCollectMode copy fields one by
 * one, and each of them copies a different subset.
 */
package com.heytap.mid_kit.common.bean;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.PublisherOperator;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

/**
 * Fields carry only Java's defaults until set: strings and the boxed date start null, numbers 0
 * and flags false.
 */
public class FeedInfo {
    private RelationInfo relationInfo;
    /**
     * In the protobuf path this comes from the first quality entry of the first video, and is 0
     * when that entry has no type code.
     */
    private int typeCode;
    private String trackParam;
    /**
     * In the protobuf path this is an empty string, not null, when no codec type is found; it
     * stays null when the article has no videos.
     */
    private String codecType;
    private String id;                  // 视频ID
    private String imageUrl;            // 视频截图
    private String title;               // 标题
    private String source;              // 来源
    private int videoTime;              // 视频时长
    private int playCnt;                // 播放次数
    private String videoUrl;            // 视频源
    /**
     * Derived by integer division of videoSizeByte by 1024*1024 in the protobuf path, so it is
     * rounded down.
     */
    private long videoSize;     // 视频大小，单位兆
    /**
     * Full size in bytes, the source from which videoSize is derived.
     */
    private long videoSizeByte;         // 视频大小 byte
    private int likes;                  // 点赞次数
    private String videoDesc;           // 视频描述
    private String commentUrl;          // 评论链接
    private String statisticid;         // 统计ID
    private int commentCnt;             // 评论次数
    private String channelId;           // 频道ID
    private boolean isLike;           //    是否赞
    private String statisticName;       //    统计名称
    private String shareUrl;            //    分享url地址
    private int styleType;            //     槽位类型
    /**
     * Replaced by the parsed publisher name whenever publisher info is set and parses, so it
     * cannot be relied on to keep a value set before that.
     */
    private String sourcename;

    /**
     * Boxed, so it is null until set; only the FeedsVideoInterestInfo factory sets it, to the
     * current time in milliseconds.
     */
    private Long date;

    private boolean isFavorite;//文章是否收藏

    /**
     * Serialized publisher data; getPublisherInfoObj parses it, and setPublisherInfo keeps
     * sourcename in step with it.
     */
    private String publisherInfo;//作者信息
    private String videoType;
    private String category;
    private String transparent;
    /**
     * Only held here and printed by toString; none of the converters copy it.
     */
    private boolean isSelect;

    /**
     * Set only from the protobuf medium when one is present; the FeedsVideoInterestInfo factory
     * does not set it, so it stays null there.
     */
    private String mediaNo;

    /**
     * Id of the first video, separate from the article id kept in id.
     */
    private String videoId;

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }
    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }
    public String getTrackParam() {
        return trackParam;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }
    public String getCodecType() {
        return codecType;
    }

    public String getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(String mediaNo) {
        this.mediaNo = mediaNo;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }


    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getStatisticid() {
        return statisticid;
    }

    public void setStatisticid(String statisticid) {
        this.statisticid = statisticid;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getStatisticName() {
        return statisticName;
    }

    public void setStatisticName(String statisticName) {
        this.statisticName = statisticName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }


    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getPublisherInfo() {
        return publisherInfo;
    }

    /**
     * The field is stored before syncing because syncPublisherInfo parses the field, not the
     * argument; a null or empty value leaves sourcename unchanged.
     */
    public void setPublisherInfo(String publisherInfo) {
        this.publisherInfo = publisherInfo;
        syncPublisherInfo();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getVideoSizeByte() {
        return videoSizeByte;
    }

    public void setVideoSizeByte(long videoSizeByte) {
        this.videoSizeByte = videoSizeByte;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns null for null or empty input without parsing; otherwise it parses the string again
     * on every call, so callers that need the object repeatedly should keep the result.
     */
    @Nullable
    public PublisherInfo getPublisherInfoObj(){
        return TextUtils.isEmpty(publisherInfo)?null:PublisherOperator.CONVERTER.parseFromString(publisherInfo);
    }

    /**
     * The condition is true unless sourcename already equals the name, and assigning an equal
     * value changes nothing, so the net effect is sourcename = publisher name whenever parsing
     * yields an object, even when that name is null or empty. Example: sourcename "A" and
     * publisher name "B" gives "B".
     */
    private final void syncPublisherInfo(){
        PublisherInfo publisherInfo = getPublisherInfoObj();

        if(publisherInfo != null){
            String name = publisherInfo.getName();
            if(TextUtils.isEmpty(sourcename) || !sourcename.equals(name)){
                sourcename = name;
            }
        }
    }

    /**
     * Copies only id, image URL, source name, title, source, video time, play count and video URL;
     * no other field is set on the ArticleInfo.
     */
    public ArticleInfo conversionToInfo() {
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setId(id);
        articleInfo.setImageUrl(imageUrl);
        articleInfo.setSourceName(sourcename);
        articleInfo.setTitle(title);
        articleInfo.setSource(source);
        articleInfo.setVideoTime(videoTime);
        articleInfo.setPlayCnt(playCnt);
        articleInfo.setVideoUrl(videoUrl);
        return articleInfo;
    }

    /**
     * Reads the type code from the first quality entry of the first video and falls back to 0 when
     * the article, the video or the quality is null, when there are no qualities, or when the
     * quality has no type code. convortArticleToInfo calls it only after checking that the article
     * has at least one video.
     */
    private static int getTypeCode(PbFeedList.Article article) {
        if (article == null) {
            return 0;
        }
        int count = article.getVideosCount();
        if (count < 0) {
            return 0;
        }

        PbFeedList.Video video = article.getVideos(0);

        if (video != null) {
            int qualityCount = video.getQualityCount();
            if (qualityCount > 0) {
                PbFeedList.VideoQuality videoQuality = video.getQuality(0);
                if (videoQuality != null && videoQuality.hasTypeCode()) {
                    return videoQuality.getTypeCode();
                }
            }
        }
        return 0;
    }

    /**
     * Follows the same path as getTypeCode but for the codec type, with an empty string in place
     * of 0 for each fallback.
     */
    private static String getCodecType(PbFeedList.Article article) {
        if (article == null) {
            return "";
        }
        int count = article.getVideosCount();
        if (count < 0) {
            return "";
        }

        PbFeedList.Video video = article.getVideos(0);

        if (video != null) {
            int qualityCount = video.getQualityCount();
            if (qualityCount > 0) {
                PbFeedList.VideoQuality videoQuality = video.getQuality(0);
                if (videoQuality != null && videoQuality.hasCodecType()) {
                    return videoQuality.getCodecType();
                }
            }
        }
        return "";
    }

    /**
     * Builds a FeedInfo from a protobuf article. The fields that depend on a video (URL, length,
     * view count, image, video id, type code, codec, size, type, description, category) are filled
     * only when the article has at least one video, and always from the first one. The article
     * must not be null, since its getters are called at once.
     */
    public static FeedInfo convortArticleToInfo(PbFeedList.Article article) {
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.setTrackParam(article.getTrackParam());
        feedInfo.setSource(article.getSource());
        feedInfo.setSourcename(article.getSourceName());
        feedInfo.setTitle(article.getTitle());
        feedInfo.setId(article.getId());

        if (article.getVideosCount() > 0) {
            // The pair holds the chosen URL first and, second, a pair of the size in bytes and the
            // video type string.
            Pair<String, Pair<Long, String>> videoUrlAndSize = VideoUrlUtils.getVideoUrlAndSize(article);
            feedInfo.setVideoUrl(videoUrlAndSize.first);
            feedInfo.setVideoTime(article.getVideos(0).getLength());
            feedInfo.setPlayCnt(article.getVideos(0).getViewCnt());
            feedInfo.setImageUrl(article.getVideos(0).getImage());
            feedInfo.setVideoId(article.getVideos(0).getVideoId());

            feedInfo.setTypeCode(getTypeCode(article));
            feedInfo.setCodecType(getCodecType(article));

            // Integer division truncates: 5,242,880 bytes gives 5, while 1,000,000 bytes gives 0.
            feedInfo.setVideoSize(videoUrlAndSize.second.first / (1024 * 1024));
            feedInfo.setVideoSizeByte(videoUrlAndSize.second.first);
            feedInfo.setVideoType(videoUrlAndSize.second.second);
            feedInfo.setVideoDesc(article.getVideos(0).getFullVideoDesc());
            feedInfo.setVideoId(article.getVideos(0).getVideoId());

            // Only the first category is kept.
            if(article.getCategoryList() != null && article.getCategoryList().size() != 0){
                feedInfo.setCategory(article.getCategoryList().get(0));
            }
        }

        // Checked apart from the video block, so mediaNo is set even for articles without videos.
        if(article.getMedium() != null){
            feedInfo.setMediaNo(article.getMedium().getMediaNo());
        }

        // Content type 5 takes its category from SmallVideoChannelConfig; every other content type
        // gets an empty channel id.
        feedInfo.setChannelId(article.getContentType() == 5 ? SmallVideoChannelConfig.getInstance().getCategory() : "");
        feedInfo.setLikes(article.getLikeCnt());
        feedInfo.setCommentCnt(article.getCmtCnt());
        feedInfo.setCommentUrl(article.getCmtUrl());
        feedInfo.setStatisticid(article.getStatisticsid());
        feedInfo.setStatisticName(article.getStatisticsName());
        feedInfo.setShareUrl(article.getUrl());
        feedInfo.setStyleType(article.getStyleType());
        feedInfo.setLike(article.getIsLike());
        feedInfo.setFavorite(article.getIsFavorite());
        feedInfo.setTransparent(article.getTransparent());
        // This runs after setSourcename above, so the medium's name replaces the article's source
        // name whenever the serialized medium parses back into a publisher.
        feedInfo.setPublisherInfo(PublisherOperator.CONVERTER.toJsonString(article.getMedium()));
        feedInfo.syncPublisherInfo();
        // Only the first relation entry is converted; any others are dropped.
        if ((article.getRelationListList().size() > 0)){
            PbFeedList.RelationInfo relationInfo = article.getRelationList(0);
            RelationInfo relationInfoNew = new RelationInfo();
            relationInfoNew.setId(relationInfo.getId());
            relationInfoNew.setTitle(relationInfo.getTitle());
            relationInfoNew.setEid(relationInfo.getEid());
            // Keeps the first image URL, or an empty string when the list is null or empty.
            relationInfoNew.setImages(relationInfo.getImagesList() == null ? "" :(relationInfo.getImagesList().isEmpty() ? "" : relationInfo.getImages(0)));
            relationInfoNew.setSource(relationInfo.getSource());
            relationInfoNew.setSourceMedia(relationInfo.getSourceMedia());
            relationInfoNew.setDeeplink(relationInfo.getDeeplink());
            relationInfoNew.setCategory(relationInfo.getCategory());
            relationInfoNew.setSubCategory(relationInfo.getSubCategory());
            relationInfoNew.setArea(relationInfo.getArea());
            relationInfoNew.setYear(relationInfo.getYear());
            relationInfoNew.setContentType(relationInfo.getContentType());
            relationInfoNew.setStyleType(relationInfo.getStyleType());
            feedInfo.setRelationInfo(relationInfoNew);
        }

        return feedInfo;
    }

    /**
     * Reverses convertCollectMode for most fields, with some differences: videoDesc is forced to
     * empty, date is stamped with the current time, and mediaNo is not read, so it stays null. As
     * in the protobuf factory, setPublisherInfo runs after setSourcename and may replace it.
     */
    public static FeedInfo convortArticleToInfo(FeedsVideoInterestInfo info) {
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.setTrackParam(info.getTrackParam());
        feedInfo.setImageUrl(info.getVideoImageUrl());
        feedInfo.setSource(info.getSource());
        feedInfo.setSourcename(info.getSourceName());
        feedInfo.setTitle(info.getTitle());
        feedInfo.setVideoTime(info.getVideoLength());
        feedInfo.setPlayCnt(info.getVideoViewCnt());
        feedInfo.setId(info.getArticleId());
        feedInfo.setVideoUrl(info.getVideoUrl());
        feedInfo.setVideoSize(info.getVideoSize());
        feedInfo.setVideoSizeByte(info.getVideoSizeByte());
        feedInfo.setChannelId(info.getChannelId());
        feedInfo.setCommentCnt(info.getCommentCnt());
        feedInfo.setLikes(info.getLikeCnt());
        feedInfo.setVideoDesc("");
        feedInfo.setCommentUrl(info.getCommentUrl());
        feedInfo.setStatisticid(info.getStatisticsid());
        feedInfo.setStatisticName(info.getStatisticsName());
        feedInfo.setShareUrl(info.getShareUrl());
        feedInfo.setStyleType(info.getStyleType());
        feedInfo.setLike(info.isLike());
        // Milliseconds since the epoch at the moment of conversion, not a value taken from info.
        feedInfo.setDate(System.currentTimeMillis());
        feedInfo.setFavorite(info.isFavorite());
        feedInfo.setPublisherInfo(info.getPublisherInfo());
        feedInfo.setVideoType(info.getVideoType());
        feedInfo.setCategory(info.getCategory());
        feedInfo.setTransparent(info.getTransparent());
        feedInfo.setVideoId(info.getVideosVideoId());
        feedInfo.setTypeCode(info.getTypeCode());
        feedInfo.setCodecType(info.getCodecType());
        feedInfo.setRelationInfo(info.getRelationInfo());
        return feedInfo;
    }

    /**
     * Copies every field except date, videoDesc and isSelect into a new record. A round trip
     * through the FeedsVideoInterestInfo factory therefore resets date to now and videoDesc to
     * empty. Publisher info is passed on as the raw string.
     */
    public static FeedsVideoInterestInfo convertCollectMode(FeedInfo feedInfo) {
        FeedsVideoInterestInfo collectMode = new FeedsVideoInterestInfo();
        collectMode.setTrackParam(feedInfo.getTrackParam());
        collectMode.setArticleId(feedInfo.getId());
        collectMode.setChannelId(feedInfo.getChannelId());
        collectMode.setCommentCnt(feedInfo.getCommentCnt());
        collectMode.setCommentUrl(feedInfo.getCommentUrl());
        collectMode.setLikeCnt(feedInfo.getLikes());
        collectMode.setShareUrl(feedInfo.getShareUrl());
        collectMode.setStatisticsid(feedInfo.getStatisticid());
        collectMode.setStatisticsName(feedInfo.getStatisticName());
        collectMode.setLike(feedInfo.isLike());
        collectMode.setSourceName(feedInfo.getSourcename());
        collectMode.setSource(feedInfo.getSource());
        collectMode.setVideoSize(feedInfo.getVideoSize());
        collectMode.setVideoSizeByte(feedInfo.getVideoSizeByte());
        collectMode.setTitle(feedInfo.getTitle());
        collectMode.setVideoImageUrl(feedInfo.getImageUrl());
        collectMode.setVideoLength(feedInfo.getVideoTime());
        collectMode.setVideoUrl(feedInfo.getVideoUrl());
        collectMode.setVideoViewCnt(feedInfo.getPlayCnt());
        collectMode.setStyleType(feedInfo.getStyleType());
        collectMode.setFavorite(feedInfo.isFavorite());
        collectMode.setPublisherInfo(feedInfo.getPublisherInfo());
        collectMode.setVideoType(feedInfo.getVideoType());
        collectMode.setCategory(feedInfo.getCategory());
        collectMode.setTransparent(feedInfo.getTransparent());

        collectMode.setMediaNo(feedInfo.getMediaNo());
        collectMode.setVideosVideoId(feedInfo.getVideoId());
        collectMode.setTypeCode(feedInfo.getTypeCode());
        collectMode.setCodecType(feedInfo.getCodecType());
        collectMode.setRelationInfo(feedInfo.getRelationInfo());
        return collectMode;
    }

    /**
     * Prints every field except relationInfo, typeCode, trackParam and codecType.
     */
    @Override
    public String toString() {
        return "CollectMode{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", source='" + source + '\'' +
                ", videoTime=" + videoTime +
                ", playCnt=" + playCnt +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoSize=" + videoSize +
                ", videoSizeByte=" + videoSizeByte +
                ", likes=" + likes +
                ", videoDesc='" + videoDesc + '\'' +
                ", commentUrl='" + commentUrl + '\'' +
                ", statisticid='" + statisticid + '\'' +
                ", commentCnt=" + commentCnt +
                ", channelId='" + channelId + '\'' +
                ", isLike=" + isLike +
                ", statisticName='" + statisticName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", styleType=" + styleType +
                ", sourcename='" + sourcename + '\'' +
                ", date=" + date +
                ", isFavorite=" + isFavorite +
                ", publisherInfo='" + publisherInfo + '\'' +
                ", videoType='" + videoType + '\'' +
                ", category='" + category + '\'' +
                ", transparent='" + transparent + '\'' +
                ", isSelect=" + isSelect +
                ", mediaNo='" + mediaNo + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
