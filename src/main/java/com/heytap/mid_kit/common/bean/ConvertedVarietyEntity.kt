/*
 * Flattens a VarietyEntity into the row list for a two-column view. Each category gives one header
 * row, then content rows that pair its items two at a time. Header rows fill only headerEntity and
 * content rows fill one or two ContentEntity values, with type telling which kind a row is.
 */
package com.heytap.mid_kit.common.bean

// 内部数据结构 为ViewHolder类型及数据封装，ViewHolder类型分两种 分类名称栏目 和 内容数据栏目
data class ConvertedVarietyEntity(
    val type: TYPE,  // ViewHolder类型
    var headerEntity: HeaderEntity?,  // 分类名称栏路ui data
    var leftContentEntity: ContentEntity?,  // 单元项左边
    var rightContentEntity: ContentEntity?  // 单元项右边
) {

    companion object {
        fun covert(data: VarietyEntity): MutableList<ConvertedVarietyEntity> {
            val arrayList: MutableList<ConvertedVarietyEntity> =
                mutableListOf<ConvertedVarietyEntity>()
            // 接口数据结构 转化成 内部数据结构 去掉 二级分类 保留 最下面一级 的单元项数据
            // 过程中 会加入 栏目名称
            data.classifyContent.forEach { classifyEntity ->
                arrayList.add(
                    ConvertedVarietyEntity(
                        TYPE.TYPE_HEADER,
                        HeaderEntity.covert(classifyEntity),
                        null,
                        null
                    )
                )
                // 过程中 转换一个 单元项的数据
                val contentSize = classifyEntity.content.size
                // contentSize shr 1 is the number of full pairs, so 5 items give 2 rows holding
                // indexes 0-1 and 2-3, and each item keeps its own index as position.
                for (index in 0 until (contentSize shr 1)) {
                    arrayList.add(
                        ConvertedVarietyEntity(
                            TYPE.TYPE_CONTENT_ENTITY,
                            null,
                            ContentEntity.covert(classifyEntity.content[index * 2], index * 2),
                            ContentEntity.covert(classifyEntity.content[index * 2 + 1], index * 2 + 1)
                        )
                    )
                }
                // 尽可能填满 有时候总数不是2的倍数 尝试把最后一个元素 放在最后一个单元项
                if (contentSize % 2 != 0) {
                    // An odd count leaves one item, which goes alone on the left with position
                    // contentSize - 1; 5 items give a third row holding index 4, with a null right
                    // side.
                    arrayList.add(
                        ConvertedVarietyEntity(
                            TYPE.TYPE_CONTENT_ENTITY,
                            null,
                            ContentEntity.covert(
                                classifyEntity.content.last(),
                                contentSize - 1
                            ),
                            null
                        )
                    )

                }
            }
            // An empty classifyContent gives an empty list, and a category with no items still
            // adds its header row.
            return arrayList

        }
    }
}
