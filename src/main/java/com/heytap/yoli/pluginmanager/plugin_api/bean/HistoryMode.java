/*
 * Defines a Room entity kept in the history_mode table, with one row per history record. Each row
 * holds a title, source, URLs, duration, date, interaction counts, statistics ids and pocket
 * fields. Room maps each @ColumnInfo field to its named column, and the RelationInfoConvert type
 * converter turns relationInfo into a storable value and back. The three @Ignore fields live only
 * in memory. The single constructor takes five core values and the rest are filled through
 * setters. getStrDate turns the stored date into a yyyyMMdd string with a formatter cached on the
 * instance.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.RelationInfoConvert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Declaring the converter on the entity class makes it apply to every field here, so any
 * RelationInfo field goes through RelationInfoConvert when written or read.
 */
@Entity(tableName = "history_mode")
@TypeConverters(value = {RelationInfoConvert.class})
public class HistoryMode {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "uid")
    private long uid;

    // Not stored, so every row read back from the table has this false until setSelected is
    // called.
    @Ignore
    private boolean isSelected;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "source")
    private String source;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "video_duration")
    private int videoDuration;

    // Read by getStrDate as milliseconds since the epoch, because it is passed straight to
    // java.util.Date.
    @ColumnInfo(name = "date")
    private long date;

    // Not stored, so it is 0 on every loaded row until setStyleType is called.
    @Ignore
    private int styleType;

    // Stored in is_favorite; Room writes a boolean column as the integer 0 or 1.
    @ColumnInfo(name = "is_favorite")
    private boolean isFavorite;

    @ColumnInfo(name = "transparent")
    private String transparent;

    // The Java name and the column name differ: typeCode lives in the dash_type column, which
    // matters when writing raw queries against the table.
    @ColumnInfo(name = "dash_type")
    private int typeCode;

    // Room cannot hold a RelationInfo object in a column directly, so this value passes through
    // the RelationInfoConvert converter declared on the class.
    @ColumnInfo(name = "relationInfo")
    private RelationInfo relationInfo;

    @ColumnInfo(name = "category")
    private String category;

    @ColumnInfo(name = "mediaNo")
    private String mediaNo;

    @ColumnInfo(name = "video_id")
    private String videoId;

    @ColumnInfo(name = "article_id")
    private String articleId;

    @ColumnInfo(name = "comment_url")
    private String commentUrl;

    @ColumnInfo(name = "video_play_url")
    private String videoPlayUrl;

    @ColumnInfo(name = "likes")
    private int likes;

    @ColumnInfo(name = "is_like")
    private boolean isLike;

    @ColumnInfo(name = "share_url")
    private String shareUrl;

    @ColumnInfo(name = "track_param")
    private String trackParam;

    @ColumnInfo(name = "video_desc")
    private String videoDesc;

    @ColumnInfo(name = "publisher_info")
    private String publisherInfo;

    @ColumnInfo(name = "played_cnt")
    private int playedCnt;

    @ColumnInfo(name = "codec_type")
    private String codecType;

    @ColumnInfo(name = "video_type")
    private String videoType;

    // Column source_name is separate from the source column, and setSourcename writes only this
    // one.
    @ColumnInfo(name = "source_name")
    private String sourcename;

    @ColumnInfo(name = "statistic_id")
    private String statisticid;

    @ColumnInfo(name = "statistic_name")
    private String statisticName;

    @ColumnInfo(name = "comment_cnt")
    private int commentCnt;

    @ColumnInfo(name = "channel_id")
    private String channelId;

    @ColumnInfo(name = "video_size")
    private long videoSize;

    // Created lazily by convertStrDate and reused by later calls; marked @Ignore, so it is never
    // persisted.
    @Ignore
    private SimpleDateFormat simpleDateFormat;

    @ColumnInfo(name = "pocketboy_video_type")
    private String pocketBoyVideoType;

    @ColumnInfo(name = "pocketboy_senior_name")
    private String pocketBoySeniorName;

    // Stored in is_pocket and reached through getIsPocket and setIsPocket.
    @ColumnInfo(name = "is_pocket")
    private boolean isPocket;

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

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getSourcename() {
        return sourcename;
    }

    // The parameter is called source, but this writes sourcename (the source_name column) and
    // leaves the source field unchanged.
    public void setSourcename(String source) {
        this.sourcename = source;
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

    public long getVideoSize() {
        return videoSize;
    }

    public String getPublisherInfo() {
        return publisherInfo;
    }

    public void setPublisherInfo(String publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getPlayedCnt() {
        return playedCnt;
    }

    public void setPlayedCnt(int playedCnt) {
        this.playedCnt = playedCnt;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getDate() {
        return date;
    }

    // Formats date on every call into eight digits: year, month, day. The day shown follows the
    // default time zone, so one stored value near midnight can give different strings on devices
    // set to different zones.
    public String getStrDate() {
        return convertStrDate(date);
    }

    // Builds the formatter once per instance with the default locale and a fixed yyyyMMdd pattern,
    // then reuses it for every later call on the same object.
    private String convertStrDate(long time) {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
        return simpleDateFormat.format(new Date(time));
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    // This is the only constructor, so Room uses it to build loaded rows, matching the five
    // parameters to fields by name. It then fills the remaining columns through setters. Fields
    // outside these five, such as isFavorite or likes, start at false, 0 or null until set.
    public HistoryMode(String title, String source, String url, int videoDuration, long date) {
        this.title = title;
        this.source = source;
        this.url = url;
        this.videoDuration = videoDuration;
        this.date = date;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(final boolean favorite) {
        isFavorite = favorite;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(final String transparent) {
        this.transparent = transparent;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(final int styleType) {
        this.styleType = styleType;
    }

    public String getMediaNo() {
        return mediaNo;
    }

    public void setMediaNo(final String mediaNo) {
        this.mediaNo = mediaNo;
    }

    public String getPocketBoyVideoType() {
        return pocketBoyVideoType;
    }

    public void setPocketBoyVideoType(String boyVideoType) {
        this.pocketBoyVideoType = boyVideoType;
    }

    public String getPocketBoySeniorName() {
        return pocketBoySeniorName;
    }

    public void setPocketBoySeniorName(String boySeniorName) {
        this.pocketBoySeniorName = boySeniorName;
    }

    public boolean getIsPocket() {
        return isPocket;
    }

    public void setIsPocket(boolean isPocket) {
        this.isPocket = isPocket;
    }
}
