/*
 * String codes for filter categories; the list fragment sends code 0 to source filtering and code
 * 1 to duration filtering, and ignores every other code.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

/**
 * 过滤类型的列表
 */
public interface LocalVideoFilterType {
    // video type
    public String FILTER_TYPE_VIDEO_TYPE = "0";
    // video duration
    public String FILTER_TYPE_DURATION = "1";
    public String FILTER_TYPE_RESERVED_2 = "2";
    public String FILTER_TYPE_RESERVED_3 = "3";
    public String FILTER_TYPE_RESERVED_4 = "4";
    public String FILTER_TYPE_RESERVED_5 = "5";
    public String FILTER_TYPE_RESERVED_6 = "6";
}
