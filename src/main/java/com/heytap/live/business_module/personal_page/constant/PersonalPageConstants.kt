/*
 * Holds shared keys, view and item type codes and paging start values for the personal page.
 */
package com.heytap.live.business_module.personal_page.constant

object PersonalPageConstants {
    const val HDID = "hdid"
    const val SID = "sid"
    const val SSID = "ssid"

    const val PAGE_KEY = "page"
    const val VIEW_TYPE_NORMAL = 0
    const val VIEW_TYPE_COMPACT = 1
    /**
     * Item types start at 1000, so they never clash with the view type values 0 and 1.
     */
    const val ITEM_TYPE_HEADER = 1000
    const val ITEM_TYPE_ITEM = 1001
    const val ITEM_TYPE_FOOTER = 1002
    const val ITEM_TYPE_EMPTY = 1003
    /**
     * Pages count from 1, while list positions start at START_INDEX 0.
     */
    const val FIRST_PAGE = 1
    const val START_INDEX = 0

    const val ANCHOR_ID = "anchorId"
    const val PERSON_SID = "personSid"
    const val PERSON_SSID = "personSsid"
    const val REPLAY_OFFSET = "replayOffset"

    const val LIVE_TYPE = "Live"
    const val PLAYBACK_TYPE = "Playback"

}
