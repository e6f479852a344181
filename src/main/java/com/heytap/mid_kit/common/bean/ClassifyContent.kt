/*
 * Turns protobuf classify content messages into immutable ClassifyContent records and keeps only
 * those whose time window has not yet ended. Both parse functions follow the same path: build one
 * record per message, trim its label, tag it with the caller's moduleId, then filter it through
 * isValidTime. A null input gives back an empty list.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.mid_kit.common.network.pb.PbClassify
import com.heytap.mid_kit.common.utils.StringUtils

data class ClassifyContent(val contentId: String,//内容id
                           val contentType: String,//内容属性
                           val contentValue: String,//链接地址
                           val contentPicUrl: String,//内容URL
                           val contentTitle: String,//内容标题
                           val contentDesc: String,//内容描述
                           val startTime: Long,
                           val endTime: Long,
                           val label: String? = "",
                           val source: String? = "",
                           val moduleId: String? = ""
) {
    companion object ClassifyContentCompanion {

        /**
         * ClassifyEntity.parseFrom calls this with each classify's own id as moduleId, so every
         * content carries the id of its parent.
         */
        internal fun parseFrom(list: List<PbClassify.content>?, moduleId: String?): MutableList<ClassifyContent> {
            val contentList: MutableList<ClassifyContent> = ArrayList()
            list?.forEach {
                val item = ClassifyContent(it.contentId, it.contentType, it.contentValue, it.contentPicUrl,
                        it.contentTitle, it.contentDesc, it.startTime, it.endTime, StringUtils.trim(it.label), it.source, moduleId)
                if (isValidTime(item)) {
                    contentList.add(item)
                }
            }
            return contentList
        }

        /**
         * Does the same as parseFrom, but takes a whole Classify message and reads its content
         * list itself.
         */
        fun parseFromSingle(data: PbClassify.Classify?, moduleId: String?): List<ClassifyContent> {
            val contentList: MutableList<ClassifyContent> = ArrayList()
            data?.contentListList?.forEach { info ->
                val child = ClassifyContent(info.contentId, info.contentType, info.contentValue, info.contentPicUrl,
                        info.contentTitle, info.contentDesc, info.startTime, info.endTime,
                        StringUtils.trim(info.label), info.source, moduleId)
                if (isValidTime(child)) {
                    contentList.add(child)
                }
            }
            return contentList
        }


        /**
         * Items that have not started yet still pass, because only the end time is compared with
         * the clock. For example, endTime 0 fails, start 500 with end 400 fails, and any endTime
         * at or before the current time fails.
         */
        private fun isValidTime(item: ClassifyContent): Boolean {
            return item.endTime > 0 && item.startTime <= item.endTime && item.endTime > System.currentTimeMillis()
        }

    }


}
