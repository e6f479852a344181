package com.heytap.yoli.pluginmanager.plugin_api.bean

/**
 * 各个页面的位置信息
 */
data class PagePositionInfo(
    val refreshTime: String?,  // 刷新时间
    val listPosition: Int = 0, // 在此刷新次数下的位置
    val issuedReason: String? // 下发原因
)
