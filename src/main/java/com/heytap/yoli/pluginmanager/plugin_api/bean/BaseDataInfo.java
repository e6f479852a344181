/*
 * Common contract for list items: an int view type, plus a string id and a string title.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

public interface BaseDataInfo {
    /**
     * 获取当前item的view类型
     */
    int getViewType();

    /**
     * 返回当前item的id,以便区分item
     */
    String getId();

    /**
     * 返回item的标题
     */
    String getTitle();
}
