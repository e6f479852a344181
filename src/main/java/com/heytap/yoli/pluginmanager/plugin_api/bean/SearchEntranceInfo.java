/*
 * Room entity for an activity entrance beside the search box. Every instance field becomes a
 * column; the static TYPE_DEEPLINK is not stored, since Room skips static fields. Server data such
 * as the icon, the jump target and the bubble text sits in the same row as lastShowTime.
 * isDeepLinkType reads only jumpTypeStr to tell a deep-link entrance from any other.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * Room entity for the "search_entrance_info" table: an activity entrance beside the search box,
 * keyed by activityId; direction tells the left entrance from the right one.
 */
@Entity(tableName = "search_entrance_info")
public class SearchEntranceInfo implements Serializable {
    private static final String TYPE_DEEPLINK = "deeplink";

    @PrimaryKey
    private int activityId;
    private String iconUrl;
    private String version;
    private String name;
    /**
     * The int jumpType is stored, but isDeepLinkType never reads it; the jump kind is decided by
     * jumpTypeStr alone.
     */
    private int jumpType;
    private String jumpValue;
    private String returnTabType;
    private String returnTabValue;
    /**
     * A plain int with no bounds here; it reads 0 when never set.
     */
    private int bubbleFrequency;
    private String bubbleCopywriting;
    /**
     * Kept in the row beside the server fields. An object newly built from server data has 0 here
     * unless the stored value is copied over before saving.
     */
    private long lastShowTime;
    private long startTime;
    private long endTime;
    private String jumpTypeStr;
    private String direction;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getReturnTabType() {
        return returnTabType;
    }

    public void setReturnTabType(String returnTabType) {
        this.returnTabType = returnTabType;
    }

    public String getReturnTabValue() {
        return returnTabValue;
    }

    public void setReturnTabValue(String returnTabValue) {
        this.returnTabValue = returnTabValue;
    }

    public int getBubbleFrequency() {
        return bubbleFrequency;
    }

    public void setBubbleFrequency(int bubbleFrequency) {
        this.bubbleFrequency = bubbleFrequency;
    }

    public String getBubbleCopywriting() {
        return bubbleCopywriting;
    }

    public void setBubbleCopywriting(String bubbleCopywriting) {
        this.bubbleCopywriting = bubbleCopywriting;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getJumpTypeStr() {
        return jumpTypeStr;
    }

    public void setJumpTypeStr(String jumpTypeStr) {
        this.jumpTypeStr = jumpTypeStr;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * A "deeplink" entrance carries a deep-link JSON in jumpValue; any other opens a tab.
     */
    public boolean isDeepLinkType() {
        // The constant comes first, so a null jumpTypeStr gives false without a
        // NullPointerException. The match is exact and case-sensitive, so "Deeplink" also gives
        // false.
        return TYPE_DEEPLINK.equals(jumpTypeStr);
    }

}
