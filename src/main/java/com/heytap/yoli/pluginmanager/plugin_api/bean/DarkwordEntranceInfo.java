/*
 * Plain Serializable holder for the entrance under the search box. It is not a Room entity, so it
 * lives only in memory or in serialized form, and its methods read and write fields without
 * checks.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import java.io.Serializable;

/**
 * The entrance shown under the search box, valid from startTime to endTime.
 */
public class DarkwordEntranceInfo implements Serializable {
    private String id;
    private String icon;
    private String copywriter;
    private String name;
    /**
     * jumpType is a String here, unlike the int jumpType of SearchEntranceInfo, so the two cannot
     * be compared directly.
     */
    private String jumpType;
    private String jumpValue;
    /**
     * Both times default to 0 and are not checked against each other here. The validity test is
     * left to whoever reads them.
     */
    private long startTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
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
}
