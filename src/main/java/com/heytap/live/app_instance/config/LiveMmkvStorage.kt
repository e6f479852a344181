/*
 * Reads and writes a few settings, each in its own multi-process MMKV store under a key from
 * LiveConfig. Each getXxxMMKVLive method opens its store with MMKV.mmkvWithID on first use and
 * caches the handle in a companion field. The typed getters and setters go through those
 * accessors, and the getters return a fixed default when nothing is stored. MMKV has to be
 * initialized before the first call, because mmkvWithID needs it.
 */
package com.heytap.live.app_instance.config

import com.heytap.login.webservice.KKUAUtils
import com.tencent.mmkv.MMKV

class LiveMmkvStorage {

    companion object Companion {
        /**
         * These are public vars, so code outside can assign them; any field set to null is
         * reopened by its getter on the next call.
         */
        var mLiveMMKV: MMKV? = null
        var mENVMMKV: MMKV? = null
        var mACCOUNT_ENVMMKV: MMKV? = null
        var mLIVEROOM_MMKV: MMKV? = null

        fun getLiveMMKVLive(): MMKV {
            if (mLiveMMKV == null) {
                mLiveMMKV = MMKV.mmkvWithID(LiveConfig.LIVE_PACKAGE_NAME, MMKV.MULTI_PROCESS_MODE)
            }
            return mLiveMMKV!!
        }

        fun getLiveRoomMMKVLive(): MMKV {
            if (mLIVEROOM_MMKV == null) {
                mLIVEROOM_MMKV =
                    MMKV.mmkvWithID(LiveConfig.LIVE_ROOM_MMKV_ID, MMKV.MULTI_PROCESS_MODE)
            }
            return mLIVEROOM_MMKV!!
        }

        fun getEnvMMKVLive(): MMKV {
            if (mENVMMKV == null) {
                mENVMMKV = MMKV.mmkvWithID(LiveConfig.LIVE_ENV_MMKV_ID, MMKV.MULTI_PROCESS_MODE)
            }
            return mENVMMKV!!
        }

        fun getAccountEnvMMKVLive(): MMKV {
            if (mACCOUNT_ENVMMKV == null) {
                mACCOUNT_ENVMMKV =
                    MMKV.mmkvWithID(LiveConfig.LIVE_ACCOUNT_ENV_MMKV_ID, MMKV.MULTI_PROCESS_MODE)
            }
            return mACCOUNT_ENVMMKV!!
        }

        /**
         * Unlike the other accessors, this one caches nothing and calls mmkvWithID on every use.
         */
        fun getKkUAMMKV(): MMKV {
            return MMKV.mmkvWithID(LiveConfig.KKUA_MMKV_ID, MMKV.MULTI_PROCESS_MODE)
        }

        fun getEnv(): Int {
            return getEnvMMKVLive().decodeInt(LiveConfig.LIVE_REQUEST_ENV_KEY, LiveConfig.RELEASE)
        }

        fun setEnv(env: Int) {
            getEnvMMKVLive().encode(LiveConfig.LIVE_REQUEST_ENV_KEY, env)
        }

        fun getAccountEnv(): Boolean {
            // Defaults to true when nothing has been stored.
            return getAccountEnvMMKVLive().decodeBool(LiveConfig.LIVE_ACCOUNT_USER_ENV_KEY, true)
        }

        fun setAccountEnv(accountEnv: Boolean) {
            getAccountEnvMMKVLive().encode(LiveConfig.LIVE_ACCOUNT_USER_ENV_KEY, accountEnv)
        }

        fun getIsIntoLiveRoom(): Boolean {
            // Defaults to false, so the flag reads as not entered until setIsIntoLiveRoom(true) is
            // called.
            return getLiveRoomMMKVLive().decodeBool(LiveConfig.INTO_LIVE_ROOM_KEY, false)
        }

        fun setIsIntoLiveRoom(intoLiveRoom: Boolean) {
            getLiveRoomMMKVLive().encode(LiveConfig.INTO_LIVE_ROOM_KEY, intoLiveRoom)
        }

        fun setKKUAConfig(kkua: Int) {
            // Uses the SharedPreferences-style putInt/getInt instead of encode/decodeInt, and
            // getKKUAConfig reads the same store and key.
            getKkUAMMKV().putInt(LiveConfig.FLAG_KKUA_KEY, kkua)
        }


        fun getKKUAConfig(): Int {
            // With nothing stored, the result is FLAG_KKUA_V1 and FLAG_KKUA_V3 combined by bitwise
            // OR, so both flags are set.
            return getKkUAMMKV().getInt(
                LiveConfig.FLAG_KKUA_KEY,
                KKUAUtils.FLAG_KKUA_V1 or KKUAUtils.FLAG_KKUA_V3
            )
        }
    }
}
