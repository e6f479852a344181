/*
 * Collects the shared live room constants: status and result codes, request and message type
 * names, keys for message fields, two URL regexes, and buffer and page sizes. Every value is a
 * compile-time const, so callers inline it.
 */
package com.heytap.live.business_module.live_room.constants

object RoomConstants {
    const val STATUS_NONE: Int = 0
    const val STATUS_ONE: Int = 1
    const val STATUS_THREE: Int = 3

    const val LIVE_SOURCE: String = "live"

    const val REQ_DETAIL_INFO = "reqDetailInfo"
    const val PAGE_SIZE_TWENTY: Int = 20
    const val SOURCE_KEY: String = "source"
    const val ANCHOR_ID_KEY: String = "anchorId"
    const val TIMESTAMP_KEY: String = "timestamp"
    const val CONTENT_KEY:String = "content"
    const val TEXT_KEY:String = "text"

    const val URL_PATTERN = "\\b(([\\w-]+://?|www[.])[^\\s()<>]+(?:[\\w\\d]+|([^[:punct:]\\s]|/)))*"
    /**
     * Matches one of the listed schemes, then "://", then any run of non-whitespace, so a match
     * stops at the first space; the scheme list is case-sensitive unless the caller sets a flag.
     */
    const val PROTOCOL_URL_PATTERN = "(https?|MMS|ed2k|Flashget|thunder)://[^\\s]*"

    const val BUFFER_MAX_SIZE = 100
    const val BUFFER_BATCH_SIZE = 50

    const val USER_ID_KEY: String = "userId"
    const val DATA_KEY: String = "data"
    const val EXP_KEY: String = "exp"
    const val GRADE_KEY: String = "grade"

    const val RESULT_UNKNOWN: Int = -1
    const val RESULT_NONE: Int = 0
    const val RESULT_FIRST: Int = 1
    const val RESULT_SECOND: Int = 2

    const val ENTER_ROOM_V1 = "enterRoomV1"
    const val LEAVE_ROOM_V1 = "leaveRoomV1"
    const val START_BROADCAST_V1 = "startBroadcastV1"
    const val FINISH_BROADCAST_V1 = "finishBroadcastV1"
    const val BULLET_SCREEN_V1 = "bulletScreenV1"    // 弹幕消息
    const val COMMENT_V1 = "commentV1"           // 评论消息
    const val GIFT_V1 = "giftV1"
    const val EVENT_CODE_1000 = 1000
    const val EVENT_CODE_1001 = 1001
    const val EVENT_CODE_1002 = 1002

    const val TYPE_KEY = "type"
    const val USER_INFO_KEY = "userInfo"
    /**
     * Holds the same string as USER_ID_KEY.
     */
    const val USER_INFO_USER_ID_KEY = "userId"
    const val NICK_NAME_KEY = "nickName"
    const val LEVEL_KEY = "level"
    const val AVATAR_KEY = "avatar"

}
