package com.heytap.live.app_instance.config

import com.tencent.mmkv.MMKV

/**
 * Lazily created MMKV stores for the live environment.
 */
class EnvStore {
    /**
     * Each store is opened on the first getOrCreate call and cached in these fields.
     */
    companion object {
        private var appMmkv: MMKV? = null
        private var envMmkv: MMKV? = null
        private var accountEnvMmkv: MMKV? = null

        /**
         * Returns null until a getOrCreate call or a setter fills it. Setting null makes the next
         * getOrCreate open the store again.
         */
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
                // LiveConfig.TEST is passed as MMKV's mode argument, not as an environment value.
                appMmkv = MMKV.mmkvWithID(LiveConfig.appPackage, LiveConfig.TEST)
            }
            return appMmkv!!
        }

        fun getOrCreateEnvMmkv(): MMKV {
            if (envMmkv == null) {
                envMmkv = MMKV.mmkvWithID(LiveConfig.liveEnvKey, LiveConfig.TEST)
            }
            return envMmkv!!
        }

        fun getOrCreateAccountEnvMmkv(): MMKV {
            if (accountEnvMmkv == null) {
                accountEnvMmkv = MMKV.mmkvWithID(LiveConfig.liveAccountEnvKey, LiveConfig.TEST)
            }
            return accountEnvMmkv!!
        }

        fun setRequestEnv(value: Int) {
            getOrCreateEnvMmkv().encode(LiveConfig.liveRequestEnvKey, value)
        }

        fun getRequestEnv(): Int {
            // Returns ENV_DEFAULT (0) when no request environment has been stored.
            return getOrCreateEnvMmkv().decodeInt(LiveConfig.liveRequestEnvKey, LiveConfig.ENV_DEFAULT)
        }

        fun setAccountUserEnv(value: Boolean) {
            getOrCreateAccountEnvMmkv().encode(LiveConfig.liveAccountUserEnvKey, value)
        }

        fun isAccountUserEnv(): Boolean {
            // Defaults to true when the flag has never been written.
            return getOrCreateAccountEnvMmkv().decodeBool(LiveConfig.liveAccountUserEnvKey, true)
        }
    }
}
