/*
 * Keeps two lazily opened MMKV stores, one holding the request environment and one holding the
 * account-user flag. Every getter and setter reaches its store through the matching require
 * property, so callers need no setup call first.
 */
package com.heytap.mid_kit.common.preferences

import com.tencent.mmkv.MMKV

class EnvStore {

    companion object {

        /**
         * store for setting eg.REQUEST_ENV_KEY
         */
        var envStore: MMKV? = null

        /**
         * store for account eg.ACCOUNT_USER_ENV_KEY
         */
        var accountEnvStore: MMKV? = null

        val requireEnvStore: MMKV
            get() {
                if (envStore == null) {
                    // Opened on first access and cached; a store assigned to envStore from outside
                    // is used instead.
                    envStore = MMKV.mmkvWithID(EnvConstants.ENV_KEY, EnvConstants.TEST)
                }

                return envStore!!
            }

        fun setRequestEnv(env: Int) {
            requireEnvStore.encode(EnvConstants.REQUEST_ENV_KEY, env)
        }

        fun getRequestEnv(): Int {
            // Returns DEFAULT (0) until a request environment has been saved.
            return requireEnvStore.decodeInt(EnvConstants.REQUEST_ENV_KEY, EnvConstants.DEFAULT)
        }

        fun setAccountUserEnv(accountUserEnv: Boolean) {
            requireAccountEnvStore.encode(EnvConstants.ACCOUNT_USER_ENV_KEY, accountUserEnv)
        }

        fun isAccountUserEnv(): Boolean {
            // Defaults to true, so the account-user environment stays on until it is set to false.
            return requireAccountEnvStore.decodeBool(EnvConstants.ACCOUNT_USER_ENV_KEY, true)
        }

        val requireAccountEnvStore: MMKV
            get() {
                if (accountEnvStore == null) {
                    accountEnvStore = MMKV.mmkvWithID(EnvConstants.ACCOUNT_ENV_KEY, EnvConstants.TEST)
                }

                return accountEnvStore!!
            }
    }
}
