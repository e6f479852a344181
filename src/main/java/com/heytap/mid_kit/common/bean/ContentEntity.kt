/*
 * Holds one content item of a category. covert builds it from a ClassifyContent by copying that
 * source's fields and adding a position from the caller, which ConvertedVarietyEntity sets to the
 * item's index within its category.
 */
package com.heytap.mid_kit.common.bean

data class ContentEntity(
    val contentId: String, //内容ID
    val contentType: String, //内容类型
    val contentValue: String, //内容数据
    val contentPicUrl: String, //内容图片
    val contentTitle: String, //内容名称
    val contentDesc: String, //内容描述
    val startTime: Long, //上线时间
    val endTime: Long, //下线时间
    val position: Int,   // 排序标记
    val label: String? = "",   // 扩展标记
    val source: String? = "",  // 数据源标记
    val moduleId: String? = ""  // moduleId标记
) {
    companion object {
        //将接口数据映射到内部数据结构，主要是在原有数据模型基础上 增加排序标记
        fun covert(data: ClassifyContent, position: Int): ContentEntity {
            // Arguments are positional, so their order must match the constructor's; position is
            // the only value not read from data.
            return ContentEntity(
                data.contentId,
                data.contentType,
                data.contentValue,
                data.contentPicUrl,
                data.contentTitle,
                data.contentDesc,
                data.startTime,
                data.endTime,
                position,
                data.label,
                data.source,
                data.moduleId
            )
        }
    }
}
