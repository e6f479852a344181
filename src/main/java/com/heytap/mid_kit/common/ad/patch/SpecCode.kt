/*
 * Lists eight spec kinds, each tied to a fixed integer code from 1 to 8.
 */
package com.heytap.mid_kit.common.ad.patch

enum class SpecCode(val code: Int) {
    LARGE_IMAGE(1),
    SMALL_IMAGE(2),
    TOPIC_IMAGE(3),
    VIDEO_LARGE(4),
    APP_SMALL_ICON(5),
    LARGEST_IMAGE(6),
    TOPIC(7),
    PATCH_AD(8)
}
