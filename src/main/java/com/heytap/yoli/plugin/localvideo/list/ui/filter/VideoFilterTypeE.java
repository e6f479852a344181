/*
 * Filter kinds that LocalVideoFilter.matches lets through to accept.
 */
package com.heytap.yoli.plugin.localvideo.list.ui.filter;

public enum VideoFilterTypeE {
    VIDEO_FILTER_TYPE_E_PATH, //设备
    VIDEO_FILTER_TYPE_E_TIME, //时间
}
