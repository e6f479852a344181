/*
 * Carries the item that a report or no-interest feedback is about, as eleven String fields with a
 * getter and setter each and no other logic. It implements Serializable so it can travel as one
 * extra. Because no serialVersionUID is declared, Java derives one from the class's shape, so
 * changing its fields changes the serial version.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * The item that a report or no-interest feedback is about; passed to the report page as an extra.
 */
public class AccuseArg implements Serializable {
    /**
     * Every field starts as null, and each getter returns null until its setter has been called;
     * nothing is checked or trimmed.
     */
    private String title;
    private String channel_id;
    private String docid;
    private String fromId;
    private String source;
    private String statisticsid;
    private String styleType;
    private String url;
    private String transparent;
    private String issuedReason;
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor names keep the field's underscore, as in getChannel_id and setChannel_id.
     */
    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatisticsid() {
        return statisticsid;
    }

    public void setStatisticsid(String statisticsid) {
        this.statisticsid = statisticsid;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public String getIssuedReason() {
        return issuedReason;
    }

    public void setIssuedReason(String issuedReason) {
        this.issuedReason = issuedReason;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
