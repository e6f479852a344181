/*
 * Log tag, preference key and statistics codes for the live-show guide.
 */
package com.heytap.yoli.plugin.maintab.ui

const val TAG = "LiveShowGuiderDialogFragment"

const val KEY_CAN_SHOW_GUIDE = "key_b_live_show_guide_can_show"

const val CATEGORY = "10011"

const val STAT_ID = "20180172"
