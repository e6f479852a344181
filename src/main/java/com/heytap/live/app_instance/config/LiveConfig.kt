/*
 * Shared constants: integer environment codes, MMKV store IDs with the keys used inside those
 * stores, and a thirty-day span in milliseconds.
 */
package com.heytap.live.app_instance.config

class LiveConfig {
    companion object LiveConfigCompanion {
        /**
         * Environment codes; LiveMmkvStorage.getEnv falls back to RELEASE when no environment has
         * been stored.
         */
        const val RELEASE = 0
        const val TEST = 2
        const val DEV = 3

          const val MOBILE_PLAY_CHOICE_KEY = "is_mobleplay_choice"
        const val LIVE_PACKAGE_NAME = "com.heytap.live"
          /**
           * Values ending in _MMKV_ID name separate MMKV stores, as LIVE_PACKAGE_NAME also does;
           * values ending in _KEY are keys inside them.
           */
          const val LIVE_ROOM_MMKV_ID = "liveroom"
        const val  LIVE_ENV_MMKV_ID = "live_env"
          const val LIVE_ACCOUNT_ENV_MMKV_ID = "live_account_env"
          const val LIVE_REQUEST_ENV_KEY = "live_request_env"
          const val LIVE_ACCOUNT_USER_ENV_KEY = "live_account_user_env"
          const val INTO_LIVE_ROOM_KEY = "live_into_live_room"
          const val KKUA_MMKV_ID = "live_kkua"
          const val FLAG_KKUA_KEY = "flagKkua"
        const val STATUS_KEY = "satus"
          const val MOBILE_NET_PLAY_KEY = "moblenet_play"
          const val PLAYER_SP_CONFIG_KEY = "player_sp_config"
          const val DASH_DOWNGRADE_KEY = "key_dash_downgrade"
          const val MODIFY_TIME_KEY = "key_modify_time"

        const val HDID = "hdid"
        /**
         * The 1000L makes the whole product a Long: 2,592,000,000 exceeds Int.MAX_VALUE
         * (2,147,483,647), so Int arithmetic would overflow.
         */
        const val THIRTY_DAYS_MILLIS = 1000L * 60 * 60 * 24 * 30
    }
}
