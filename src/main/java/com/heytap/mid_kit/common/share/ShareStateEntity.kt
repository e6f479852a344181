/*
 * Bundles the fields a share event reports for one video, including the target and page id. The
 * companion's createFrom copies them out of a FeedsVideoInterestInfo.
 */
package com.heytap.mid_kit.common.share

import com.heytap.mid_kit.common.exposure.realtime.ShareEnum
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

/**
 * 分享数据封装
 */
data class ShareStateEntity(
    // 分享对象唯一标识
    val shareTo: ShareEnum,
    // 视频列表区域c表	视频所在频道id
    // 视频列表区域p表	视频所在频道id
    // 频道展开列表c表	当前频道id
    val pageId: String?,
    // 视频id
    val docId: String?,
    // 补全参数。服务端接口返回值，指定格式化接口则返回该字段，否则为空。达观推荐视频有此参数。
    val transparent: String?,
    // 视频来源
    val videoSource: String?,
    // 视频发放原因
    val issuedReason: String?,
    // 该web活动唯一标识
    val fromId: String?
) {
    companion object Factory2 {
        @JvmStatic
        fun createFrom(shareTo: ShareEnum, pageId: String?, info: FeedsVideoInterestInfo?) = info?.let {
            ShareStateEntity(
                shareTo,
                pageId,
                it.articleId,
                it.transparent,
                it.source,
                it.issuedReason,
                it.formId
            )
        }
    }
}
