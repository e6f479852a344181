/*
 * Maps one row of the announce_info table to this object for Room, which reads and writes it
 * through these getters and setters. It holds the announcement fields as Strings plus one boolean.
 * It is also Serializable, so the same object can be passed as an extra after it is loaded.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * Room entity for the "announce_info" table: the announcement shown at the top of a channel,
 * one row per channelId. showrule decides whether it slides in with the list or shows alone.
 */
@Entity(tableName = "announce_info")
public class AnnounceInfo implements Serializable {
    /**
     * Room needs a non-null primary key. Two rows with the same channelId collide on this key, so
     * each channel has at most one stored announcement.
     */
    @PrimaryKey
    @NonNull
    private String channelId;
    private String id;
    private String title;
    private String subTitle;
    private String url;
    private String image;
    /**
     * The boolean column defaults to false. Its accessors are isClear and setClear rather than the
     * get form.
     */
    private boolean isClear;
    private String jumptype;
    private String showrule;
    private String refreshtype;
    /**
     * Like the other String columns, this stays null until it is set, and Room stores that null as
     * it is.
     */
    private String jumpvalue;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean isClear) {
        this.isClear = isClear;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getShowrule() {
        return showrule;
    }

    public void setShowrule(String showrule) {
        this.showrule = showrule;
    }

    public String getRefreshtype() {
        return refreshtype;
    }

    public void setRefreshtype(String refreshtype) {
        this.refreshtype = refreshtype;
    }

    public String getJumpvalue() {
        return jumpvalue;
    }

    public void setJumpvalue(String jumpvalue) {
        this.jumpvalue = jumpvalue;
    }
}
