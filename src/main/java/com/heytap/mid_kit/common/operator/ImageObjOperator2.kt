/*
 * Converts a nullable list of protobuf feed images into a new list of plugin ImageObj beans,
 * copying each field one by one.
 */
package com.heytap.mid_kit.common.operator

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj

class ImageObjOperator2 {

    companion object {
        fun toList(
            pbList: List<PbFeedList.ImageObj>?,
        ): List<ImageObj> {
            val list = mutableListOf<ImageObj>()
            // Null or empty input returns the empty list, never null.
            if (pbList.isNullOrEmpty()) return list

            // Output keeps input order, one bean per element.
            pbList.forEach {
                val each = ImageObj()
                each.url = it.url
                each.image = it.image
                each.setWidth(it.width)
                each.setHeight(it.height)
                each.name = it.name
                each.setThirdpartyExposeUrl(it.thirdpartyExposeUrl)

                list.add(each)
            }
            return list
        }
    }
}
