package com.heytap.yoli.route

import com.heytap.mid_kit.common.utils.StringUtils

/**
 * 视频呼起所需参数
 *
 * @param id            视频的id
 * @param videoUrl      详情页的地址
 * @param source        视频播放的来源
 * @param publisherInfo 是否展示视频发布者信息
 * @param deepLinkFrom  deep link定位来源
 */
data class VideoOpenEntity(
    val id: String,
    val videoUrl: String,
    val source: String,
    /**
     * 是否展示视频发布者信息
     */
    val publisherInfo: Int = 1,
    val deepLinkFrom: String = "",
    val openComment: String = "false"
) {
    /**
     * id 和 source 都非空
     *
     * @return true表示这个对象必要信息是完整的
     */
    fun isValid(): Boolean {
        // Only id and source must be non-empty. videoUrl and the other fields are not checked
        // here.
        return StringUtils.isNonEmpty(id, source)
    }

    /**
     * 根据 [publisherInfo] 判断是否展示视频发布者信息
     */
    fun showPublisherInfo() = publisherInfo != 0
}
