/*
 * Serializable holder for the long video linked to a short video. All thirteen fields are plain
 * values, set and read one by one, with no checks and no derived results.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * The long video that a short video relates to. images holds the first poster url only.
 */
public class RelationInfo implements Serializable {
    private String id;
    private String title;
    private String eid;
    /**
     * A single String rather than a list, so only one poster url fits here.
     */
    private String images;
    private String source;
    private String sourceMedia;
    /**
     * Kept as a raw string. Nothing here checks its form, so it may be null or empty.
     */
    private String deeplink;
    private String category;
    private String subCategory;
    private String area;
    /**
     * year is a String, so values compare as text. "2019" sorts before "2020" only because both
     * have four digits.
     */
    private String year;
    /**
     * contentType and styleType read 0 when never set. Nothing here maps them to names.
     */
    private int contentType;
    private int styleType;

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

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceMedia() {
        return sourceMedia;
    }

    public void setSourceMedia(String sourceMedia) {
        this.sourceMedia = sourceMedia;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
