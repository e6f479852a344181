/*
 * Collects string keys, page and request codes, numeric flags and an error code for the subscribe
 * feature as compile-time constants. All members are const, so call sites inline the values.
 */
package com.heytap.yolilivetab.subscribe.constants

object SubscribeKeys {

    const val KEY_POSITION = "position"

    const val KEY_INDEX = "index"

    const val KEY_NAME = "name"

    const val KEY_SEX = "sex"

    const val KEY_AVATAR = "avatar"

    const val KEY_ANCHOR_NAME = "anchorName"

    const val KEY_ANCHOR_SEX = "anchorSex"

    const val KEY_ANCHOR_AVATAR = "anchorAvatar"

    const val KEY_TIMELINE = "timeline"

    /**
     * The stored string reads "Boardcasting". Readers must use this exact value, not the spelling
     * in the constant's name.
     */
    const val KEY_FOLLOWED_BROADCASTING = "followedBoardcasting"

    const val KEY_RECOMMEND_BROADCASTING = "recommendBoardcasting"

    const val KEY_LIVE_STATUS = "liveStatus"

    const val KEY_CHANNEL = "channel"

    const val KEY_PROFILE_PAGE = "profilePage"

    /**
     * The codes 1000 to 1003 are all different, so a single handler can tell the pages and
     * requests apart.
     */
    const val CODE_PAGE_FIRST = 1000

    const val CODE_PAGE_SECOND = 1001

    const val CODE_REQUEST_FIRST = 1002

    const val CODE_REQUEST_SECOND = 1003

    /**
     * VALUE_ANCHOR_TYPE and VALUE_LIVE_TYPE are both 1. A raw 1 does not show which of the two was
     * meant.
     */
    const val VALUE_ANCHOR_TYPE = 1

    const val VALUE_NONE = 0

    const val VALUE_LIVE_TYPE = 1

    const val ERROR_CODE_LIMIT = 16017

    const val HDID = "hdid"

    const val KEY_KVS = "kvs"

    const val KEY_EXTEND = "extend"

    const val KEY_REQUEST_ID = "requestId"

}
