/*
 * Holds one slot item as an immutable value. The constructor turns each null string into "", so
 * the string getters never return null. equals and hashCode both use all sixteen fields, which
 * keeps equal configs on one hash. toString prints only part of the fields.
 */
package com.yy.mobile.ui.vacancy.model;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * One item of an extensible slot: what it shows (image, title), where (showPosition 1..3), to whom
 * (showTarget) and what a click opens (garvaTo, else action). Two configs with the same values are
 * equal, so an unchanged config list leaves the slot untouched.
 */
public class ExtensibleConfig {

    private final String action;
    private final int actionType;
    private final int createTime;
    private final long endTime;
    private final int id;
    private final String image;
    private final int imageType;
    private final int showPosition;
    private final int showTarget;
    private final int showType;
    private final int sort;
    private final long startTime;
    private final String title;
    private final int typeId;
    private final String garvaTo;
    /**
     * The only field that may stay null; equals compares it with Objects.equals, so two null time
     * configs count as equal.
     */
    private final ExtensibleShowTimeConfig timeConfig;

    public ExtensibleConfig(String action, int actionType, int createTime, long endTime, int id,
                            String image, int imageType, int showPosition, int showTarget,
                            int showType, int sort, long startTime, String title, int typeId,
                            String garvaTo, ExtensibleShowTimeConfig timeConfig) {
        // Because null becomes "", equals can call action.equals without a null check. It also
        // means a config built with a null action equals one built with "".
        this.action = action == null ? "" : action;
        this.actionType = actionType;
        this.createTime = createTime;
        this.endTime = endTime;
        this.id = id;
        this.image = image == null ? "" : image;
        this.imageType = imageType;
        this.showPosition = showPosition;
        this.showTarget = showTarget;
        this.showType = showType;
        this.sort = sort;
        this.startTime = startTime;
        this.title = title == null ? "" : title;
        this.typeId = typeId;
        this.garvaTo = garvaTo == null ? "" : garvaTo;
        // Not given a default, unlike the strings; callers of getTimeConfig must allow for null.
        this.timeConfig = timeConfig;
    }

    public String getAction() {
        return action;
    }

    public int getActionType() {
        return actionType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImageType() {
        return imageType;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public int getShowTarget() {
        return showTarget;
    }

    public int getShowType() {
        return showType;
    }

    public int getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getGarvaTo() {
        return garvaTo;
    }

    public ExtensibleShowTimeConfig getTimeConfig() {
        return timeConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals an ExtensibleConfig,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        ExtensibleConfig that = (ExtensibleConfig) o;
        // Checks the primitive fields first and the strings and time config after them; the string
        // calls rely on the constructor having replaced null.
        return actionType == that.actionType && createTime == that.createTime && endTime == that.endTime
                && id == that.id && imageType == that.imageType && showPosition == that.showPosition
                && showTarget == that.showTarget && showType == that.showType && sort == that.sort
                && startTime == that.startTime && typeId == that.typeId && action.equals(that.action)
                && image.equals(that.image) && title.equals(that.title) && garvaTo.equals(that.garvaTo)
                && Objects.equals(timeConfig, that.timeConfig);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal configs give equal hashes
        // in sets and maps.
        return Objects.hash(action, actionType, createTime, endTime, id, image, imageType, showPosition,
                showTarget, showType, sort, startTime, title, typeId, garvaTo, timeConfig);
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the times, sort, type ids and time config, so two configs that print the same
        // may still be unequal.
        return "ExtensibleConfig{id=" + id + ", title=" + title + ", showPosition=" + showPosition
                + ", showTarget=" + showTarget + ", showType=" + showType + ", image=" + image
                + ", action=" + action + ", garvaTo=" + garvaTo + "}";
    }
}
