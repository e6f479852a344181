/*
 * Opens multi-process MMKV stores for the live settings and exposes typed values on top of them.
 * Three stores are cached in private fields and opened on their first read. The KKUA store is
 * opened again on every access. The env, accountEnv and KKUAConfig properties each read and write
 * one key and give a fixed default when the key is absent. The public mutable properties let
 * callers swap or clear a cached store, and the next read of the matching getter reopens it if it
 * was set to null.
 */
package com.heytap.mid_kit.common.live

import com.heytap.login.webservice.KKUAUtils
import com.tencent.mmkv.MMKV

class LiveMmkvCache {
    companion object {
        private var liveMmkv: MMKV?=null
        private var envMmkv: MMKV?=null
        private var accountEnvMmkv: MMKV?=null

        /**
         * Assigning null here makes the next liveMMKVLive read call mmkvWithID again. Any non-null
         * instance assigned is returned as is.
         */
        var mLiveMMKV:MMKV?
            get() = liveMmkv
            set(value) {
                liveMmkv = value
            }

        var mENVMMKV:MMKV?
            get() = envMmkv
            set(value) {
                envMmkv = value
            }

        var mACCOUNT_ENVMMKV:MMKV?
            get() = accountEnvMmkv
            set(value) {
                accountEnvMmkv = value
            }

        val liveMMKVLive:MMKV
            get(){
                if (mLiveMMKV==null) {
                    mLiveMMKV = MMKV.mmkvWithID(LiveConstants.LIVE_PACKAGE_NAME,MMKV.MULTI_PROCESS_MODE)
                }
                return mLiveMMKV!!
            }

        val envMMKVLive:MMKV
            get(){
                if (mENVMMKV ==null) {
                    mENVMMKV = MMKV.mmkvWithID(LiveConstants.LIVE_ENV_ID,MMKV.MULTI_PROCESS_MODE)
                }
                return mENVMMKV!!
            }

        val accountEnvMMKVLive:MMKV
            get(){
                if (mACCOUNT_ENVMMKV ==null) {
                    mACCOUNT_ENVMMKV = MMKV.mmkvWithID(LiveConstants.LIVE_ACCOUNT_ENV_ID,MMKV.MULTI_PROCESS_MODE)
                }
                return mACCOUNT_ENVMMKV!!
            }

        /**
         * Unlike the three stores above, this one is not kept in a field, so each read of
         * KKUAConfig calls mmkvWithID.
         */
        val KKUAMMKV:MMKV
            get() = MMKV.mmkvWithID(LiveConstants.LIVE_KKUA_ID,MMKV.MULTI_PROCESS_MODE)

        var env: Int //获取请求配置环境
            get() = envMMKVLive.decodeInt(LiveConstants.LIVE_REQUEST_ENV_KEY,0)
            set(value) {
                envMMKVLive.encode(LiveConstants.LIVE_REQUEST_ENV_KEY,value)
            }

        var accountEnv: Boolean   //获取账号环境
            get() = accountEnvMMKVLive.decodeBool(LiveConstants.LIVE_ACCOUNT_USER_ENV_KEY,true)
            set(value) {
                accountEnvMMKVLive.encode(LiveConstants.LIVE_ACCOUNT_USER_ENV_KEY,value)
            }

        var KKUAConfig: Int
            get() = KKUAMMKV.getInt(LiveConstants.FLAG_KKUA_KEY,KKUAUtils.FLAG_KKUA_V1 or KKUAUtils.FLAG_KKUA_V3)
            set(value) {
                KKUAMMKV.putInt(LiveConstants.FLAG_KKUA_KEY,value)
            }
    }
}
