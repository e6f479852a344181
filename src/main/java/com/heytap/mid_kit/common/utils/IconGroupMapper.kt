/*
 * Copies the network feed's icon group message, with each of its icons, into the plugin API's
 * IconGroup bean; null input returns null.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList

class IconGroupMapper {
    companion object IconGroupConverter {
        fun convert(src: PbFeedList.IconGroup?): com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup? {
            return src?.let {
                com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup().apply {
                    groupId = it.getGroupId()
                    groupName = it.getGroupName()
                    startTime = it.getStartTime()
                    endTime = it.getEndTime()
                    isImmersion = it.getIsImmersion()
                    // Each source icon becomes a new IconItem in the same order, so an empty
                    // source list gives an empty mutable list rather than null.
                    iconList = it.iconListList.map { icon ->
                        com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup.IconItem().apply {
                            iconId = icon.iconId
                            iconName = icon.iconName
                            iconUrl = icon.iconUrl
                            jumpType = icon.jumpType
                            jumpValue = icon.jumpValue
                        }
                    }.toMutableList()
                }
            }
        }
    }
}
