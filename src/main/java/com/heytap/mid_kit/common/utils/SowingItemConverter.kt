/*
 * Turns a protobuf feed-list SowingItem into the plugin API SowingItem by copying fields by name,
 * so each mapped field must exist with a matching type on both classes.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class SowingItemConverter {
    companion object {
        /**
         * Returns null only for a null input. For any other input, the eleven listed fields are
         * copied one to one, with no defaults, checks or conversions.
         */
        fun toSowingItem(sowingItem: PbFeedList.SowingItem?): SowingItem? {
            if (sowingItem != null) {
                return SowingItem(
                    sowingId = sowingItem.sowingId,
                    picUrl = sowingItem.picUrl,
                    picType = sowingItem.picType,
                    picValue = sowingItem.picValue,
                    picOrder = sowingItem.picOrder,
                    status = sowingItem.status,
                    startTime = sowingItem.startTime,
                    endTime = sowingItem.endTime,
                    sowingName = sowingItem.sowingName,
                    source = sowingItem.source,
                    isImmersion = sowingItem.isImmersion
                )
            }
            return null
        }
    }
}
