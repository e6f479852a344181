/*
 * Room entity mapped to the likes table, holding one video record per row keyed by its string id.
 * Every column is a private field exposed through a plain getter and setter pair with no logic, so
 * a value read back is exactly the one last set. On a fresh instance the primitive counters and
 * flags start at zero or false, while the object fields and the boxed date start as null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name is given explicitly, so renaming the class does not move the data to another
 * table; queries against this entity must name the table likes.
 */
@Entity(tableName = "likes")
public class LikeMode {

    /**
     * As the primary key, id must be set before an insert. It is a String with no generated value,
     * so inserting two rows with the same id collides on the key, and the result depends on the
     * conflict strategy of the calling DAO.
     */
    @NonNull
    @PrimaryKey
    private String id;

    private String imageUrl;

    private String title;

    private String source;

    private int videoTime;

    private String videoUrl;

    private int playCnt;

    private int styleType;

    private int likes;

    private boolean isLike;

    private String commentUrl;

    private String videoDesc;

    private String statisticid;

    private int commentCnt;

    private String channelId;

    private String statisticName;

    private String shareUrl;

    /**
     * videoSize and videoSizeByte are two independent long columns; nothing here converts one into
     * the other, so each must be set on its own.
     */
    private long videoSize;

    private long videoSizeByte;

    private String sourcename;

    /**
     * date is a boxed Long, so unlike the primitive columns it stays null when never set and
     * getDate can return null; unboxing that result into a long without a check throws a
     * NullPointerException.
     */
    private Long date;

    private String publisherInfo;

    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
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

    /**
     * The setter drops the is prefix of the field, which pairs it with the isLike getter as one
     * boolean property; the flag is false on a new instance.
     */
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

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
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

    public String getPublisherInfo() {
        return publisherInfo;
    }

    public void setPublisherInfo(String publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    public long getVideoSizeByte() {
        return videoSizeByte;
    }

    public void setVideoSizeByte(long videoSizeByte) {
        this.videoSizeByte = videoSizeByte;
    }
}
