/*
 * Holds a category header's display data, built from a ClassifyEntity by copying its fields one to
 * one.
 */
package com.heytap.mid_kit.common.bean

// 把后台接口数据 映射到内部数据结构
data class HeaderEntity(
    var classifyPicUrl: String, //分类图标
    var content: MutableList<ClassifyContent>,
    var id: String? = "", // id标记
    val useText: Boolean,        // 是否以文字模式显示
    val title: String?,          // 文字模式下 显示的文字
    val hasMore: Boolean,
    val pageCount: Int = 0
) {
    companion object {
        fun covert(data: ClassifyEntity): HeaderEntity {
            // Arguments are positional, so their order must follow the constructor's;
            // ConvertedVarietyEntity places this result in a header row.
            return HeaderEntity(
                data.classifyPicUrl,
                data.content,
                data.id,
                data.useText,
                data.title,
                data.hasMore,
                data.pageCount
            )
        }
    }
}
