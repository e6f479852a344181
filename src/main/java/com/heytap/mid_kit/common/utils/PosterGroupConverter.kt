/*
 * Turns a protobuf poster group and its posters into a LongVideoPosterGroup with LongVideoPoster
 * items. Optional string fields (title, jump type and value, label, image URL) are checked with
 * has*() and set to "" when the proto does not carry them. Other fields are copied from their
 * getters directly. A null input gives null.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup

class PosterGroupConverter {
    companion object PosterGroupParser {
        fun parseFrom(input: PbFeedList.PosterGroup?): LongVideoPosterGroup? {
            input ?: return null
            val group = LongVideoPosterGroup()
            group.id = input.id
            // When the proto has no title, the bean gets "" instead of the getter's value.
            group.title = if (input.hasTitle()) input.title else ""
            group.type = input.type
            group.startTime = input.startTime
            group.endTime = input.endTime
            group.jumpType = if (input.hasJumpType()) input.jumpType else ""
            group.jumpValue = if (input.hasJumpValue()) input.jumpValue else ""
            group.label = if (input.hasLabel()) input.label else ""

            // If the poster list is null, the group is returned with posterList never assigned.
            if (input.posterListList == null) {
                return group
            }

            // Presized to posterListCount, so a group with 3 posters allocates room for exactly 3.
            val posters = ArrayList<LongVideoPosterGroup.LongVideoPoster>(input.posterListCount)
            for (poster in input.posterListList) {
                val item = LongVideoPosterGroup.LongVideoPoster()
                item.id = poster.id
                item.title = if (poster.hasTitle()) poster.title else ""
                item.type = poster.type
                item.imageUrl = if (poster.hasImageUrl()) poster.imageUrl else ""
                item.imageType = poster.imageType
                item.startTime = poster.startTime
                item.endTime = poster.endTime
                item.jumpType = if (poster.hasJumpType()) poster.jumpType else ""
                item.jumpValue =
                    if (poster.hasJumpValue()) poster.jumpValue else ""
                item.label = if (poster.hasLabel()) poster.label else ""

                posters.add(item)
            }

            group.posterList = posters
            return group
        }
    }
}
