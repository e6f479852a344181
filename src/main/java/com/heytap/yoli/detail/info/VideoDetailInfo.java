/*
 * Holds the header data for a video's detail page: description, watch count, like count, whether
 * the user liked it and the source name. It also holds a FeedsVideoInterestInfo and a
 * RelationInfo, which the constructor does not set and which stay null until their setters are
 * called.
 */
package com.heytap.yoli.detail.info;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

public class VideoDetailInfo {

    private String desc;
    private int watchTimes;
    /**
     * The adapter's header shows this number directly, or shows "1" in the plain style when isLike
     * is true and this is 0.
     */
    private int likes;
    private boolean isLike;
    /**
     * The adapter reads isFavorite from this for the collect state, and treats null as not
     * collected.
     */
    private FeedsVideoInterestInfo videoInfo;

    private RelationInfo relationInfo;
    private String sourceName;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    /**
     * videoInfo and relationInfo are left null here.
     */
    public VideoDetailInfo(String desc, int watchTimes, int likes, boolean isLike, String sourceName) {
        this.desc = desc;
        this.watchTimes = watchTimes;
        this.likes = likes;
        this.isLike = isLike;
        this.sourceName = sourceName;

    }


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }


    public FeedsVideoInterestInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(FeedsVideoInterestInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
