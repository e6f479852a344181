/*
 * Holds the store IDs and entry keys for the live-streaming settings. LiveMmkvCache opens MMKV
 * stores by these IDs and reads and writes the keys inside them.
 */
package com.heytap.mid_kit.common.live

class LiveConstants {
    companion object {
        const val LIVE_PACKAGE_NAME = "com.heytap.live"
        const val LIVE_ENV_ID = "live_env"
        const val LIVE_ACCOUNT_ENV_ID = "live_account_env"
        const val LIVE_REQUEST_ENV_KEY = "live_request_env"
        const val LIVE_ACCOUNT_USER_ENV_KEY = "live_account_user_env"
        //yoliKKUA配置
        const val LIVE_KKUA_ID = "live_kkua"
        const val FLAG_KKUA_KEY = "flagKkua"

        const val IS_MOBILE_PLAY_CHOICE_KEY = "is_mobleplay_choice"
    }
}
