/*
 * Tracking contract for list components. Implementations supply the category, module name and page
 * name, while event id, event name and extras default to empty. The default extras getter builds a
 * new map on each read, so entries put into it are not kept.
 */
package com.heytap.live.common_business.recyclerview

/**
 * 埋点通用接口
 */
interface TrackInfo {

    /**
     * 业务线
     */
    fun category(): String

    /**
     * 对应模块名
     */
    fun getModuleName(): String

    /**
     * 事件id
     */
    val eventId: String
        get() = ""

    /**
     * 事件Name
     */
    fun getEventName(): String {
        return ""
    }

    /**
     * 页面标识
     */
    fun getPageName(): String

    /**
     * 自定义埋点参数
     */
    val extras: MutableMap<String, String>
        get() = mutableMapOf()


    /**
     * 埋点业务自定义埋点字段，可设置到extras中
     */
    fun putExtras(kvs: Map<String, String>){

    }
}
