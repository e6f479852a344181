/*
 * Room entity for a navigation tab entry, stored one row per entryId in the tab_infos table, with
 * its name, images, order, type and value, a start and end time, and bubble settings. The
 * four-argument constructor fills every other field except entryDplValue with empty strings, -1
 * times and zero counts, while the no-argument constructor leaves Java defaults. equals and
 * hashCode cover the same set of fields, so instances can be compared or used as set and map keys
 * by content.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Arrays;

@Entity(tableName = "tab_infos")
public class TabInfo implements Serializable {
    private static final String TAG = "TabInfo";

    /**
     * showBubble holds one of these three values; the four-argument constructor starts it at
     * NO_BUBBLE.
     */
    public static final int NO_BUBBLE = 0; //无引导气泡
    public static final int NEW_GUIDE_BUBBLE = 1; //首次进入引导气泡
    public static final int COMMON_DROP_BUBBLE = 2; //普通下发气泡

    /**
     * Room key of the row; two TabInfo objects with the same entryId map to the same row even when
     * their other fields differ.
     */
    @PrimaryKey
    @NonNull
    private String entryId;
    private String entryName;
    private String entryPicUrl;
    private int order;
    private String entryType;
    private String entryValue;
    private long startTime;
    private long endTime;
    private String unfocusPicUrl;
    private String transparnetPicUrl;


    /**
     * 1 为引导气泡
     * 2 为普通气泡
     */
    private int showBubble;
    /**
     * 气泡的文案
     */
    private String bubbleCopywriting;


    private String bubblePicUrl;
    /**
     * 气泡展示的最大次数
     */
    private int bubbleShowMax;

    /**
     * 入口对应的反向落地页
     */
    private String entryDplValue;

    /**
     * Fields not passed in get empty strings rather than null, so a TabInfo built here compares
     * equal only to one with "" in those fields, because TextUtils.equals treats "" and null as
     * different. entryDplValue is not set and stays null.
     */
    public TabInfo(String entryId, String entryName, int order, String entryType) {
        this.entryId = entryId;
        this.entryName = entryName;
        this.entryPicUrl = "";
        this.order = order;
        this.entryType = entryType;
        this.entryValue = "";
        // Both times start at -1 here, while the no-argument constructor leaves them at 0, so the
        // two constructors give objects that are not equal.
        this.startTime = -1;
        this.endTime = -1;
        this.unfocusPicUrl = "";
        this.transparnetPicUrl = "";
        // 0 is NO_BUBBLE, and bubbleShowMax of 0 goes with it.
        this.showBubble = 0;
        this.bubbleCopywriting = "";
        this.bubblePicUrl = "";
        this.bubbleShowMax = 0;
    }

    /**
     * Leaves strings null and numbers 0, including entryId, which is marked non-null, so the
     * caller must set entryId before the object is stored.
     */
    public TabInfo() {

    }

    /**
     * A null or non-TabInfo argument returns false through the instanceof check. Strings compare
     * by content with null equal to null, and entryDplValue takes no part in the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TabInfo)) {
            return false;
        }
        TabInfo tabInfo = (TabInfo) obj;
        return TextUtils.equals(entryId, tabInfo.getEntryId())
                && TextUtils.equals(entryName, tabInfo.getEntryName())
                && TextUtils.equals(entryPicUrl, tabInfo.getEntryPicUrl())
                && order == tabInfo.getOrder()
                && TextUtils.equals(entryType, tabInfo.getEntryType())
                && TextUtils.equals(entryValue, tabInfo.getEntryValue())
                && startTime == tabInfo.getStartTime()
                && endTime == tabInfo.getEndTime()
                && TextUtils.equals(unfocusPicUrl, tabInfo.getUnfocusPicUrl())
                && TextUtils.equals(transparnetPicUrl, tabInfo.getTransparnetPicUrl())
                && showBubble == tabInfo.showBubble
                && TextUtils.equals(bubbleCopywriting, tabInfo.getBubbleCopywriting())
                && bubbleShowMax == tabInfo.bubbleShowMax
                && TextUtils.equals(bubblePicUrl, tabInfo.bubblePicUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, in a fixed order, with the ints and longs
        // boxed and null strings counting as 0. A field added to or removed from equals must
        // change here too, or equal objects could hash differently.
        return Arrays.hashCode(new Object[]{entryId, entryName, entryPicUrl, order, entryType,
                entryValue, startTime, endTime, unfocusPicUrl, transparnetPicUrl, showBubble,
                bubbleCopywriting, bubbleShowMax, bubblePicUrl});
    }

    public String getUnfocusPicUrl() {
        return unfocusPicUrl;
    }

    public void setUnfocusPicUrl(String unfocusPicUrl) {
        this.unfocusPicUrl = unfocusPicUrl;
    }

    public String getTransparnetPicUrl() {
        return transparnetPicUrl;
    }

    public void setTransparnetPicUrl(String transparnetPicUrl) {
        this.transparnetPicUrl = transparnetPicUrl;
    }

    @NonNull
    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(@NonNull String entryId) {
        this.entryId = entryId;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getEntryPicUrl() {
        return entryPicUrl;
    }

    public void setEntryPicUrl(String entryPicUrl) {
        this.entryPicUrl = entryPicUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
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

    public int getShowBubble() {
        return showBubble;
    }

    public String getBubbleCopywriting() {
        return bubbleCopywriting;
    }

    public void setShowBubble(int showBubble) {
        this.showBubble = showBubble;
    }

    public void setBubbleCopywriting(String bubbleCopywriting) {
        this.bubbleCopywriting = bubbleCopywriting;
    }

    public String getBubblePicUrl() {
        return bubblePicUrl;
    }

    public void setBubblePicUrl(String bubblePicUrl) {
        this.bubblePicUrl = bubblePicUrl;
    }

    public int getBubbleShowMax() {
        return bubbleShowMax;
    }

    public void setBubbleShowMax(int bubbleShowMax) {
        this.bubbleShowMax = bubbleShowMax;
    }

    public String getEntryDplValue() {
        return entryDplValue;
    }

    public void setEntryDplValue(String entryDplValue) {
        this.entryDplValue = entryDplValue;
    }
}
