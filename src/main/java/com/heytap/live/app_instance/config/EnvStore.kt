/*
 * Holds three process-wide MMKV handles in companion fields and offers typed reads and writes of
 * the request environment and the account-user flag. Each getOrCreate method opens its store by ID
 * on first use and caches it, so later calls reuse one handle. The plain setters can replace or
 * clear a cached handle, and the next getOrCreate call then reopens it. The plain getters return
 * null until a setter or getOrCreate has filled the field.
 */
package com.heytap.live.app_instance.config

import com.tencent.mmkv.MMKV

/**
 * Lazily created MMKV stores for the live environment.
 */
class EnvStore {
    companion object {
        private var appMmkv: MMKV? = null
        private var envMmkv: MMKV? = null
        private var accountEnvMmkv: MMKV? = null

        fun getAppMmkv(): MMKV? = appMmkv

        fun setAppMmkv(mmkv: MMKV?) {
            appMmkv = mmkv
        }

        fun getEnvMmkv(): MMKV? = envMmkv

        fun setEnvMmkv(mmkv: MMKV?) {
            envMmkv = mmkv
        }

        fun getAccountEnvMmkv(): MMKV? = accountEnvMmkv

        fun setAccountEnvMmkv(mmkv: MMKV?) {
            accountEnvMmkv = mmkv
        }

        fun getOrCreateAppMmkv(): MMKV {
            if (appMmkv == null) {
                appMmkv = MMKV.mmkvWithID(LiveConfig.LIVE_PACKAGE_NAME, LiveConfig.TEST)
            }
            // On a single thread this cannot be null, since the branch above fills the field
            // whenever it was empty.
            return appMmkv!!
        }

        fun getOrCreateEnvMmkv(): MMKV {
            if (envMmkv == null) {
                envMmkv = MMKV.mmkvWithID(LiveConfig.LIVE_ENV_MMKV_ID, LiveConfig.TEST)
            }
            return envMmkv!!
        }

        fun getOrCreateAccountEnvMmkv(): MMKV {
            if (accountEnvMmkv == null) {
                accountEnvMmkv = MMKV.mmkvWithID(LiveConfig.LIVE_ACCOUNT_ENV_MMKV_ID, LiveConfig.TEST)
            }
            return accountEnvMmkv!!
        }

        /**
         * Goes through getOrCreateEnvMmkv, so it works even if no env store was set beforehand.
         */
        fun setRequestEnv(value: Int) {
            getOrCreateEnvMmkv().encode(LiveConfig.LIVE_REQUEST_ENV_KEY, value)
        }

        fun getRequestEnv(): Int {
            // Returns RELEASE (0) when no request environment has been stored.
            return getOrCreateEnvMmkv().decodeInt(LiveConfig.LIVE_REQUEST_ENV_KEY, LiveConfig.RELEASE)
        }

        fun setAccountUserEnv(value: Boolean) {
            getOrCreateAccountEnvMmkv().encode(LiveConfig.LIVE_ACCOUNT_USER_ENV_KEY, value)
        }

        /**
         * Defaults to true when the key was never written, so a fresh store reads as true until
         * setAccountUserEnv(false) is called.
         */
        fun isAccountUserEnv(): Boolean {
            return getOrCreateAccountEnvMmkv().decodeBool(LiveConfig.LIVE_ACCOUNT_USER_ENV_KEY, true)
        }
    }
}
