/*
 * Holds banner constants: type, delay and duration values, click actions, eight slot ids, mark and
 * flag values, and a URL pattern.
 */
package com.yy.mobile.ui.banner

object BannerConfig {
    const val BANNER_TYPE_DEFAULT = 0
    const val BANNER_TYPE_ALT = 1

    const val SHOW_DELAY_MS = 500L
    const val HIDE_DELAY_MS = 1000L
    const val SWITCH_INTERVAL_MS = 500L

    const val DISPLAY_DURATION_MS = 3500
    const val DISMISS_TIMEOUT_MS = 5000L

    const val CLICK_ACTION_NONE = 0
    const val CLICK_ACTION_CHANNEL = 1
    const val CLICK_ACTION_URL = 2

    const val BANNER_SLOT_0 = 0
    const val BANNER_SLOT_1 = 1
    const val BANNER_SLOT_2 = 2
    const val BANNER_SLOT_3 = 3
    const val BANNER_SLOT_4 = 4
    const val BANNER_SLOT_5 = 5
    const val BANNER_SLOT_6 = 6
    const val BANNER_SLOT_7 = 7

    const val MARK_ENABLED = 1
    const val MARK_DISABLED = 0
    const val FLAG_NONE = 0
    const val FLAG_SET = 1
    /**
     * Regex with two captured digit groups as path segments, followed by a literal question mark
     * and any query text.
     */
    const val LIVE_CHANNEL_URL_PATTERN = "yymobile://Channel/Live/(\\d+)/(\\d+)\\?.*"

    /**
     * Lists the eight slot constants in ascending order, 0 through 7.
     */
    val BANNER_LIST = arrayListOf(
        BANNER_SLOT_0,
        BANNER_SLOT_1,
        BANNER_SLOT_2,
        BANNER_SLOT_3,
        BANNER_SLOT_4,
        BANNER_SLOT_5,
        BANNER_SLOT_6,
        BANNER_SLOT_7,
    )
}
