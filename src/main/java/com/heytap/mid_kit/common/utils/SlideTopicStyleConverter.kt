/*
 * Turns the feed's protobuf slide-topic style into the plugin API's SlideTopicStyle bean through
 * the companion's parseFrom. Scalar fields are copied directly. Optional message fields are
 * converted only when present. Every item is rebuilt in order. toImageObj is the one shared step:
 * it copies an image message field by field for the title, the more image and each item's image.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj
import com.heytap.yoli.pluginmanager.plugin_api.bean.LabelObj
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle

class SlideTopicStyleConverter {
    companion object SlideTopicStyleParser {
        /**
         * Null input gives null. Each item takes its title, its picture (imageUrl is the image's
         * picture address) and its link (deeplink is the image's url); items keep their order.
         */
        fun parseFrom(input: PbFeedList.SlideTopicStyle?): SlideTopicStyle? {
            input ?: return null
            val style = SlideTopicStyle()
            style.id = input.id
            style.styleType = input.styleType
            style.statisticsid = input.statisticsid
            style.statisticsName = input.statisticsName
            // The has-checks keep an absent message as null instead of the protobuf default
            // instance that the getter would return.
            style.title = if (input.hasTitle()) toImageObj(input.title) else null
            style.moreImage = if (input.hasMoreImage()) toImageObj(input.moreImage) else null
            style.moreUrl = input.moreUrl
            if (input.hasMoreTitle()) {
                style.moreTitle = LabelObj().apply {
                    name = input.moreTitle.name
                    colour = input.moreTitle.colour
                }
            }
            // The list is sized to the item count up front. An item without an image is still
            // added, with image, imageUrl and deeplink left at the bean's defaults.
            val items = ArrayList<SlideTopicStyle.SlideTopicItem>(input.itemsCount)
            for (pbItem in input.itemsList) {
                val item = SlideTopicStyle.SlideTopicItem()
                item.title = pbItem.title
                if (pbItem.hasImage()) {
                    item.image = toImageObj(pbItem.image)
                    item.imageUrl = pbItem.image.image
                    item.deeplink = pbItem.image.url
                }
                items.add(item)
            }
            style.slideTopicItems = items
            return style
        }

        private fun toImageObj(input: PbFeedList.ImageObj): ImageObj {
            return ImageObj().apply {
                url = input.url
                image = input.image
                width = input.width
                height = input.height
                name = input.name
                thirdpartyExposeUrl = input.thirdpartyExposeUrl
            }
        }
    }
}
