/*
 * Groups shared string constants: a tag, a can-show key, a category and an event id.
 */
package com.heytap.yoli.plugin.maintab.ui

object LiveShowGuiderConstants {

    const val TAG = "LiveShowGuiderDialogFragment"

    const val KEY_CAN_SHOW = "key_b_live_show_guide_can_show"

    const val CATEGORY = "10011"
    const val EVENT_ID = "20180172"
}
