package com.heytap.mid_kit.common.bean

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

/**
 * Desc: 我的页上两条免流轮播图的数据结构
 *  本质上是包装了本地数据和远程数据
 */
data class MyFreeEntranceBannerInfo(
    val dynamicEntryInfos: MutableList<DynamicEntryInfo>,
    val sowingItems: List<SowingItem>?
)
