/*
 * Builds one ClassifyEntity for each classify entry in a Featured message and nests that entry's
 * time-filtered contents inside it.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.mid_kit.common.network.pb.PbVariety

data class ClassifyEntity(var classifyPicUrl: String,
                          var content: MutableList<ClassifyContent>,
                          var id: String? = "",
                          val useText: Boolean,
                          val title: String?,
                          val hasMore: Boolean,
                          val pageCount: Int = 0) {

    companion object ClassifyEntityCompanion {

        internal fun parseFrom(datas: PbVariety.Featured): List<ClassifyEntity> {
            val entityList: MutableList<ClassifyEntity> = ArrayList()
            datas.classifyListList.forEach {
                // useText is true only when classifType is exactly "text", and hasMore only when
                // moreStatus is exactly "ok". An entity is still added when all of its contents
                // were filtered out.
                val entity = ClassifyEntity(it.classifPicUrl,
                        ClassifyContent.parseFrom(it.contentListList, it.classifId),
                        it.classifId, "text" == it.classifType,
                        it.classifTitle, "ok" == it.moreStatus, it.count)
                entityList.add(entity)
            }
            return entityList
        }

    }

}
