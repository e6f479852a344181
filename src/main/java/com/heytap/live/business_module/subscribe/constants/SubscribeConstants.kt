/*
 * Groups compile-time constants in a companion object, so callers use them without creating an
 * instance: string keys, two integer view-type codes and two sex codes.
 */
package com.heytap.live.business_module.subscribe.constants

class SubscribeConstants {
    companion object {
        const val TIMELINE = "timeline"
        const val KVS = "kvs"
        const val REQUEST_ID = "requestId"
        const val EXTEND = "extend"

        const val VIEW_TYPE_FOLLOW = 1000
        const val VIEW_TYPE_NO_MORE = 1001

        const val ANCHOR_NAME = "anchorName"
        const val ANCHOR_SEX = "anchorSex"
        const val ANCHOR_AVATAR = "anchorAvatar"
        const val NAME = "name"
        const val SEX = "sex"
        const val AVATAR = "avatar"

        /**
         * Sex codes are strings, "0" for female and "1" for male, not integers.
         */
        const val SEX_FEMALE = "0"
        const val SEX_MALE = "1"
    }
}
