package com.heytap.yolilivetab.base

/**
 * Live request parameter constant
 * */
class RequestConstants {

    companion object Defaults {

        /**
         * Request parameter
         */
        const val APP_ID = "appId"// app id
        const val SOURCE = "source"
        const val USER_ID = "userId"
        const val SYSTEM_ID = "systemId"// System id
        const val VERSION = "version"
        const val VALUE = "value"
        /**
         * "key" is also the name under which the secret is appended when signing. A request
         * parameter named "key" would therefore appear twice in the signed string.
         */
        const val KEY = "key"
        const val JSON = "json"
        const val YY = "yy"
        const val VIDEO = "video"
        const val SESSION = "session"// Login token
        const val FEEDS_SESSION = "feedssession"
        const val F = "f"// data type
        const val SIGN = "sign"
        const val ANCHOR_ID = "anchorId"
        /**
         * Request data type
         * */
        const val PB = "pb"// protobuf (binary stream) type
        /**
         * Request the secondary verification parameter key field of the signature
         * */
        const val NONCE = "nonce"
        /**
         * The timestamp is in epoch milliseconds; see getTimestamp.
         */
        const val TIMESTAMP = "timestamp"
        /**
         * Request authentication secret key
         * */
        const val PB_SECRET = "PB_SECRET_PLACEHOLDER"//PB read data secret key
        /**
         * PB_SECRET signs protobuf requests and MD5_SECRET signs the others. Changing either
         * changes every signature.
         */
        const val MD5_SECRET = "MD5_SECRET_PLACEHOLDER"//MD5 read data secret key
    }
}
