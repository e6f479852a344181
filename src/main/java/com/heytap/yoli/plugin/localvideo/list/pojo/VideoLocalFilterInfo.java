/*
 * Plain holder for one filter option: its display name, id, value, the filter category it belongs
 * to, and whether it is selected. Callers fill it through setters and read it back through
 * getters.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoLocalFilterInfo {
    /**
     * 筛选类型
     */
    private String typeName;
    /**
     * 筛选类型Id
     */
    private String typeId;
    /**
     * 是否选中
     */
    private boolean isCheck;
    private String value;
    /**
     * 筛选分类, LocalVideoFilterType: 视频类型或播放时长
     */
    private String filterType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(@FilterType String typeId) {
        this.typeId = typeId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Marker annotation on setTypeId's parameter; CLASS retention keeps it in class files but not
     * at runtime, and having no members it checks nothing by itself.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface FilterType {
    }
}
