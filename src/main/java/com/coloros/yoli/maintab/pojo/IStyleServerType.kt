/*
 * Pairs each constant with a distinct integer styleType code; the AD_-prefixed constants take the
 * consecutive codes 91 through 99.
 */
package com.coloros.yoli.maintab.pojo

enum class IStyleServerType ( val styleType :Int ) {
    VIDEO (48),
    SMALL_VIDEO(49),
    VIDEO_IMAGE_RIGHT(1),
    AD_BIG_IMAGE(91),//91 广告大图
    AD_SMALL_IMAGE(92),//92 广告小图
    AD_TOPIC_IMAGE(93),
    AD_VIDEO_BIG_IMAGE(94),//94 广告视频
    AD_APP_IMAGE(95),//95 广告应用超大图
    AD_LARGE_IMAGE(96),//96 超大图
    AD_TOPIC(97),
    AD_PATCH_AD(98),
    AD_BANNER(99)
}
