/*
 * Shared constants for the subscribe module: integer codes for list types, follow actions and
 * status codes, plus string keys for request parameters and anchor fields.
 */
package com.heytap.live.business_module.subscribe.constant

object SubscribeConstants {

    const val LIST_TYPE_FOLLOWED = 0
    const val LIST_TYPE_RECOMMEND = 1

    const val ACTION_FOLLOW = 0
    const val ACTION_UNFOLLOW = 1

    const val STATUS_CODE_1000 = 1000
    const val STATUS_CODE_1001 = 1001
    const val STATUS_CODE_1002 = 1002
    const val STATUS_CODE_1003 = 1003

    const val KVS_PARAM = "kvs"
    const val REQUEST_ID = "requestId"
    const val EXTEND_PARAM = "extend"

    /**
     * FollowRequest rewrites each ANCHOR_* key in the extend JSON to its plain counterpart below,
     * so anchorName becomes name.
     */
    const val ANCHOR_NAME = "anchorName"
    const val ANCHOR_SEX = "anchorSex"
    const val ANCHOR_AVATAR = "anchorAvatar"
    const val NAME = "name"
    const val SEX = "sex"
    const val AVATAR = "avatar"

    const val HDID = "hdid"
    const val LIVE_STATUS = "liveStatus"
    const val FOLLOWED_BROADCASTING = "followedBoardcasting"
    const val RECOMMEND_BROADCASTING = "recommendBoardcasting"
    const val PROFILE_PAGE = "profilePage"
    const val TIMELINE = "timeline"
}
