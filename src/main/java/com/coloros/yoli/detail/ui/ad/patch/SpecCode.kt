package com.coloros.yoli.detail.ui.ad.patch

/**
 * Codes start at 1, so each code is one more than the ordinal.
 */
enum class SpecCode(val code: Int) {
    LARGE_IMAGE(1),//大图
    SMALL_IMAGE(2),//小图
    TOPIC_IMAGE(3),//专题图
    VIDEO_LARGE(4),//大视频
    APP_SMALL_ICON(5),//APP小图标
    LARGEST_IMAGE(6),
    TOPIC(7),//专题
    PATCH_AD(8)
}
