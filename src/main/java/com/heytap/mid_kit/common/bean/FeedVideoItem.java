/*
 * Holds one feed video's display, playback, engagement and statistics fields, and converts it to
 * and from three other shapes: a protobuf feed article, a FeedsVideoInterestInfo and an
 * ExposureArticle. fromArticle copies the first video entry of the article and resolves the
 * playable URL, byte size and video type through VideoUrlUtils. It then serialises the article's
 * medium into publisherInfo and calls updateSourceName, so a parsed publisher's name replaces the
 * article's own source name. The publisher is kept only as a string and is parsed again by each
 * call to getPublisherInfoBean. fromInterestInfo and toInterestInfo copy fields in opposite
 * directions, but the field sets they cover are not identical.
 */
package com.heytap.mid_kit.common.bean;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.realtime.ExposureArticle;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.PublisherOperator;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public class FeedVideoItem {
    private String id;
    private String imageUrl;
    private String title;
    private String source;
    private int videoTime;
    private int playCnt;
    private String videoUrl;
    /**
     * In megabytes when filled by fromArticle, where the byte count is divided by 1024*1024 and
     * truncated; fromInterestInfo copies whatever value the interest info holds.
     */
    private long videoSize;
    /**
     * Raw byte count behind videoSize; for example, 5,500,000 bytes gives videoSizeByte 5500000
     * and videoSize 5.
     */
    private long videoSizeByte;
    private int likes;
    private String videoDesc;
    private String commentUrl;
    private String statisticid;
    private int commentCnt;
    private String channelId;
    private boolean isLike;
    private String statisticName;
    private String shareUrl;
    private int styleType;
    private String sourcename;
    /**
     * Boxed, so it stays null unless set; among the converters only fromInterestInfo sets it, to
     * the current time in milliseconds.
     */
    private Long date;
    private boolean isFavorite;
    /**
     * Publisher serialised as a string by PublisherOperator.CONVERTER; null or empty means no
     * publisher and makes getPublisherInfoBean return null.
     */
    private String publisherInfo;
    private String videoType;
    private String category;
    private String transparent;
    /**
     * No converter here reads or writes this flag; it lives only on the in-memory item and appears
     * in toString.
     */
    private boolean isSelect;
    private String mediaNo;
    private String videoId;//视频id

    private String trackParam;

    public void setTrackParam(String trackParam) {
        this.trackParam = trackParam;
    }

    public String getTrackParam() {
        return trackParam;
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
     * Storing a new publisher string also re-derives sourcename; if the string parses to a
     * publisher, its name replaces any source name set earlier, so set the source name after this
     * call to keep a different one.
     */
    public void setPublisherInfo(String publisherInfo) {
        this.publisherInfo = publisherInfo;
        updateSourceName();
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

    @Nullable
    public PublisherInfo getPublisherInfoBean() {
        // A null or empty string short-circuits to null without calling the parser; otherwise the
        // parser's result is returned, which may also be null.
        return TextUtils.isEmpty(publisherInfo) ? null
                : PublisherOperator.CONVERTER.parseFromString(publisherInfo);
    }

    /**
     * 从 publisherInfo 里设置 sourceName
     */
    private final void updateSourceName() {
        // 优先从 publisher info 中获取 name
        final PublisherInfo info = getPublisherInfoBean();
        // When no publisher can be parsed, sourcename keeps whatever value it already had.
        if (null != info) {
            final String name = info.getName();
            // The assignment happens whenever the names differ, including when the publisher's
            // name is null or empty; for example, sourcename "A" with a null publisher name
            // becomes null.
            if (TextUtils.isEmpty(sourcename) || !sourcename.equals(name)) {
                sourcename = name;
            }
        }
    }

    // 转为 ExposureArticle
    public ExposureArticle toExposureVideoItem() {
        // Only eight fields are carried over; counts such as likes and comments, channel,
        // statistics and publisher data are not copied.
        ExposureArticle item = new ExposureArticle();
        item.setId(id);
        item.setImageUrl(imageUrl);
        item.setSourceName(sourcename);
        item.setTitle(title);
        item.setSource(source);
        item.setVideoTime(videoTime);
        item.setPlayCnt(playCnt);
        item.setVideoUrl(videoUrl);
        return item;
    }

    /**
     * 文章转换为视频对象
     */
    public static FeedVideoItem fromArticle(PbFeedList.Article article) {
        // Fields with no counterpart on the article, such as date, keep their Java defaults.
        FeedVideoItem collectMode = new FeedVideoItem();
        collectMode.setTrackParam(article.getTrackParam());
        collectMode.setSource(article.getSource());
        collectMode.setSourcename(article.getSourceName());
        collectMode.setTitle(article.getTitle());
        collectMode.setId(article.getId());
        // The video-specific fields are filled only when the article has at least one video;
        // otherwise they stay null or zero.
        if (article.getVideosCount() > 0) {
            // The result is unpacked as (url, (size in bytes, video type)), and only the first
            // video entry supplies length, view count, image, id and description.
            Pair<String, Pair<Long, String>> videoUrlAndSize = VideoUrlUtils
                    .getVideoUrlAndSize(article);
            String publicUrl = videoUrlAndSize.first;
            collectMode.setVideoUrl(publicUrl);
            collectMode.setVideoTime(article.getVideos(0).getLength());
            collectMode.setPlayCnt(article.getVideos(0).getViewCnt());
            collectMode.setImageUrl(article.getVideos(0).getImage());
            collectMode.setVideoId(article.getVideos(0).getVideoId());
            // Integer division truncates: 1,572,864 bytes gives 1, and anything under 1,048,576
            // bytes gives 0.
            collectMode.setVideoSize(videoUrlAndSize.second.first / (1024 * 1024));// 视频大小转换成MB
            collectMode.setVideoSizeByte(videoUrlAndSize.second.first);//视频大小
            collectMode.setVideoType(videoUrlAndSize.second.second);
            collectMode.setVideoDesc(article.getVideos(0).getFullVideoDesc());
            collectMode.setVideoId(article.getVideos(0).getVideoId());
            // Category is taken from the first list entry only, and only inside the video branch,
            // so an article without videos never gets a category.
            if (article.getCategoryList() != null && article.getCategoryList().size() != 0) {
                collectMode.setCategory(article.getCategoryList().get(0));
            }
        }
        // mediaNo stays null when the article has no medium.
        if (article.getMedium() != null) {
            collectMode.setMediaNo(article.getMedium().getMediaNo());
        }
        // Content type 5 takes the small-video channel category from the config singleton; every
        // other type gets an empty string, not null.
        collectMode.setChannelId(article.getContentType() == 5 ? SmallVideoChannelConfig.getInstance().getCategory() : "");
        collectMode.setLikes(article.getLikeCnt());//点赞数
        collectMode.setCommentCnt(article.getCmtCnt());
        collectMode.setCommentUrl(article.getCmtUrl());//评论地址
        collectMode.setStatisticid(article.getStatisticsid());//统计id
        collectMode.setStatisticName(article.getStatisticsName());//统计名称
        collectMode.setShareUrl(article.getUrl());
        collectMode.setStyleType(article.getStyleType());
        collectMode.setLike(article.getIsLike());
        collectMode.setFavorite(article.getIsFavorite());
        collectMode.setTransparent(article.getTransparent());
        // Written directly to the field; the source-name refresh is then done explicitly by the
        // following call.
        collectMode.publisherInfo = PublisherOperator.CONVERTER.toJsonString(article.getMedium());

        // Must run after setSourcename copies the article's source name, so that when the medium
        // parses to a publisher, its name wins.
        collectMode.updateSourceName();
        return collectMode;
    }

    public static FeedVideoItem fromInterestInfo(FeedsVideoInterestInfo interestInfo) {
        // sourcename is copied as given, because publisherInfo is assigned to the field directly
        // and updateSourceName is not called; date is stamped with the time of conversion.
        FeedVideoItem feedVideoItem = new FeedVideoItem();
        feedVideoItem.setTrackParam(interestInfo.getTrackParam());
        feedVideoItem.setImageUrl(interestInfo.getVideoImageUrl());
        feedVideoItem.setSource(interestInfo.getSource());
        feedVideoItem.setSourcename(interestInfo.getSourceName());
        feedVideoItem.setTitle(interestInfo.getTitle());
        feedVideoItem.setVideoTime(interestInfo.getVideoLength());
        feedVideoItem.setPlayCnt(interestInfo.getVideoViewCnt());
        feedVideoItem.setId(interestInfo.getArticleId());
        feedVideoItem.setVideoUrl(interestInfo.getVideoUrl());
        feedVideoItem.setVideoSize(interestInfo.getVideoSize());
        feedVideoItem.setVideoSizeByte(interestInfo.getVideoSizeByte());
        feedVideoItem.setChannelId(interestInfo.getChannelId());
        feedVideoItem.setCommentCnt(interestInfo.getCommentCnt());
        feedVideoItem.setLikes(interestInfo.getLikeCnt());
        // The description is set to an empty string rather than read from the interest info.
        feedVideoItem.setVideoDesc("");
        feedVideoItem.setCommentUrl(interestInfo.getCommentUrl());
        feedVideoItem.setStatisticid(interestInfo.getStatisticsid());
        feedVideoItem.setStatisticName(interestInfo.getStatisticsName());
        feedVideoItem.setShareUrl(interestInfo.getShareUrl());
        feedVideoItem.setStyleType(interestInfo.getStyleType());
        feedVideoItem.setLike(interestInfo.isLike());
        feedVideoItem.setDate(System.currentTimeMillis());
        feedVideoItem.setFavorite(interestInfo.isFavorite());
        // A direct field write skips updateSourceName, so the source name set above is kept even
        // when the publisher string carries a different name.
        feedVideoItem.publisherInfo = interestInfo.getPublisherInfo();
        feedVideoItem.setVideoType(interestInfo.getVideoType());
        feedVideoItem.setCategory(interestInfo.getCategory());
        feedVideoItem.setTransparent(interestInfo.getTransparent());
        feedVideoItem.setVideoId(interestInfo.getVideosVideoId());
        return feedVideoItem;
    }

    /**
     * 转换为 FeedsVideoInterestInfo
     */
    public static FeedsVideoInterestInfo toInterestInfo(FeedVideoItem collectMode) {
        // videoDesc, date and isSelect are not written; mediaNo is written, but fromInterestInfo
        // does not read it back, so a round trip through both methods loses all four.
        FeedsVideoInterestInfo myInterestInfo = new FeedsVideoInterestInfo();
        myInterestInfo.setTrackParam(collectMode.getTrackParam());
        myInterestInfo.setArticleId(collectMode.getId());
        myInterestInfo.setChannelId(collectMode.getChannelId());
        myInterestInfo.setCommentCnt(collectMode.getCommentCnt());
        myInterestInfo.setCommentUrl(collectMode.getCommentUrl());
        myInterestInfo.setLikeCnt(collectMode.getLikes());
        myInterestInfo.setShareUrl(collectMode.getShareUrl());
        myInterestInfo.setStatisticsid(collectMode.getStatisticid());
        myInterestInfo.setStatisticsName(collectMode.getStatisticName());
        myInterestInfo.setLike(collectMode.isLike());
        myInterestInfo.setSourceName(collectMode.getSourcename());
        myInterestInfo.setSource(collectMode.getSource());
        myInterestInfo.setVideoSize(collectMode.getVideoSize());
        myInterestInfo.setVideoSizeByte(collectMode.getVideoSizeByte());
        myInterestInfo.setTitle(collectMode.getTitle());
        myInterestInfo.setVideoImageUrl(collectMode.getImageUrl());
        myInterestInfo.setVideoLength(collectMode.getVideoTime());
        myInterestInfo.setVideoUrl(collectMode.getVideoUrl());
        myInterestInfo.setVideoViewCnt(collectMode.getPlayCnt());
        myInterestInfo.setStyleType(collectMode.getStyleType());
        myInterestInfo.setFavorite(collectMode.isFavorite());
        // Passes the raw publisher string as stored; it is not parsed or re-serialised here.
        myInterestInfo.setPublisherInfo(collectMode.getPublisherInfo());
        myInterestInfo.setVideoType(collectMode.getVideoType());
        myInterestInfo.setCategory(collectMode.getCategory());
        myInterestInfo.setTransparent(collectMode.getTransparent());
        myInterestInfo.setMediaNo(collectMode.getMediaNo());
        myInterestInfo.setVideosVideoId(collectMode.getVideoId());
        return myInterestInfo;
    }

    @Override
    public String toString() {
        // Prints every field, with null references shown as "null" and publisherInfo shown as its
        // raw string.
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
