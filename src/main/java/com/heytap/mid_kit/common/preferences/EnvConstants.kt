/*
 * Holds the integer environment values and the MMKV store IDs and keys that the environment store
 * reads and writes.
 */
package com.heytap.mid_kit.common.preferences

class EnvConstants {
    companion object {
        const val DEFAULT = 0
        /**
         * Also passed as the mode argument when EnvStore opens its MMKV stores.
         */
        const val TEST = 2

        const val ENV_KEY = "live_env"
        const val ACCOUNT_ENV_KEY = "live_account_env"

        const val REQUEST_ENV_KEY = "live_request_env"
        const val ACCOUNT_USER_ENV_KEY = "live_account_user_env"
    }
}
