/*
 * Copies protobuf feed image objects into plugin-API ImageObj beans field by field, producing one
 * bean per element in the same order.
 */
package com.heytap.mid_kit.common.operator

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj

class ImageOperator {

    companion object CONVERTER {
        fun toList(list: MutableList<PbFeedList.ImageObj>?): List<ImageObj> {
            val converted = ArrayList<ImageObj>()
            // Null and empty input both give a new empty list, so callers never receive null from
            // this method.
            if (list == null || list.isEmpty()) {
                return converted
            }
            list.forEach { imageObj ->
                val image = ImageObj().apply {
                    url = imageObj.url
                    image = imageObj.image
                    width = imageObj.width
                    height = imageObj.height
                    name = imageObj.name
                    thirdpartyExposeUrl = imageObj.thirdpartyExposeUrl
                }
                converted.add(image)
            }
            return converted
        }
    }
}
