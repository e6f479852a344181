/*
 * Copies a protobuf icon group from the feed list response into the plugin-facing IconGroup bean,
 * field by field. Each nested icon item is converted too, and their order is kept. A null input
 * gives null rather than an empty bean.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup

class IconGroupConverter {
    companion object IconGroupParser {
        fun parseFrom(input: PbFeedList.IconGroup?): IconGroup? {
            input ?: return null
            val iconGroup = IconGroup()
            iconGroup.groupId = input.groupId
            iconGroup.groupName = input.groupName
            iconGroup.startTime = input.startTime
            iconGroup.endTime = input.endTime
            iconGroup.isImmersion = input.isImmersion
            val iconItemList: MutableList<IconGroup.IconItem> = ArrayList()
            // Builds one IconItem per proto entry. An empty proto list leaves iconList as an
            // empty, non-null list.
            input.iconListList.forEach {
                val iconItem = IconGroup.IconItem()
                iconItem.iconId = it.iconId
                iconItem.iconName = it.iconName
                iconItem.iconUrl = it.iconUrl
                iconItem.jumpType = it.jumpType
                iconItem.jumpValue = it.jumpValue
                iconItemList.add(iconItem)
            }
            iconGroup.iconList = iconItemList
            return iconGroup
        }
    }
}
