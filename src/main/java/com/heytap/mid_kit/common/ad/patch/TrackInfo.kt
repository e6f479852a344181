package com.heytap.mid_kit.common.ad.patch

/**
 * 打点信息（每个事件有不同的打点信息）
 */
data class TrackInfo(
    val type: Int,
    val urls: List<String>?
)
