package com.coloros.yoli.detail.ui.ad

/**
 * @package:com.coloros.yoli.detail.ui.ad
 * @description:广告类型
 */
enum class AdType(val type: Int) {

    /**
     * 链接类广告
     */
    LINK(1),

    /**
     * 下载类广告
     */
    APP(2),

    /**
     * 即应用广告
     */
    INSTANT_APP(3)
}
