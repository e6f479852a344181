/*
 * Holds process-wide mutable keys and ids for the instant-app router, the app market check and
 * sharing, exposed as JVM statics for Java callers. InstantAppOpenHelper reads the instant origin
 * and key each time it builds a request.
 */
package com.heytap.mid_kit.common.ad

class SdkKeys {
    companion object SdkKeysAccessor {
        private const val TAG = "SDKKeys"

        @JvmStatic
        var INSTANT_ORIGIN: String = ""

        @JvmStatic
        var INSTANT_SKEY: String = ""

        /**
         * 应用商场校验enterId
         */
        @JvmStatic
        var MARKET_ENTER_ID: String = ""

        /**
         * 应用商场校验secret
         */
        @JvmStatic
        var MARKET_SECRET: String = ""

        /**
         * 分享应用id
         */
        @JvmStatic
        var SHARE_APP_ID: String = ""

        /**
         * Lists four of the values, one per line; SHARE_APP_ID is not included.
         */
        fun printKeys(): String {
            return "INSTANT_ORIGIN: $INSTANT_ORIGIN\nINSTANT_SKEY: $INSTANT_SKEY\nMARKET_ENTER_ID: $MARKET_ENTER_ID\nMARKET_SECRET: $MARKET_SECRET\n"
        }
    }
}
