/*
 * Copies a protobuf long video message into a LongVideoBean, one field at a time. It does no
 * checks or defaults, so each bean field takes whatever the proto getter returns. A null input
 * gives null.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoBean

class LongVideoConverter {
    companion object LongVideoParser {
        fun parseFrom(input: PbFeedList.LongVideo?): LongVideoBean? {
            input ?: return null
            val longVideo = LongVideoBean()
            longVideo.id = input.id
            longVideo.title = input.title
            longVideo.copyrightCode = input.copyrightCode
            longVideo.contentType = input.contentType
            longVideo.eid = input.eid
            longVideo.description = input.description
            longVideo.programInfo = input.programInfo
            longVideo.area = input.area
            longVideo.year = input.year
            longVideo.directors = input.directors
            longVideo.stars = input.stars
            longVideo.languages = input.languages
            longVideo.sourceScore = input.sourceScore
            // The icon lists are assigned as the proto returns them, with no per-element
            // conversion as IconGroupConverter does for icon items.
            longVideo.verticalIconList = input.verticalIconList
            longVideo.horizontalIconList = input.horizontalIconList
            return longVideo
        }
    }
}
