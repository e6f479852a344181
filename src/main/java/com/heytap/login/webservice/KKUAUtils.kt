/*
 * Builds and caches three browser UA strings, all guarded by one shared lock. Before any UA is
 * built, the cached buuid is pushed into BuuidUtils so the string reflects it. updateBuuid saves a
 * new buuid to shared preferences and clears all three caches, so the next getter call rebuilds
 * them with that value. The buuid starts at -1, meaning it has not been read yet; once read from
 * preferences, a missing key yields 0.
 */
package com.heytap.login.webservice

import android.content.Context
import android.os.Process
import com.heytap.browser.tools.KKBrowserIdentity
import com.heytap.browser.tools.util.BuuidUtils

internal object KKUAUtils {

    /**
     * These are separate bits that can be combined in a config's flagKkua; 0x111 enables all three
     * versions.
     */
    val FLAG_KKUA_V1 = 0x01
    val FLAG_KKUA_V2 = 0x10
    val FLAG_KKUA_V3 = 0x0100

    private var KKUA: String? = null
    private var KKUA_V2: String? = null
    private var KKUA_V3: String? = null
    private val SETTTING = "setting_config"
    private val KEY_BUUID = "buuid"

    private var buuid: Long = -1

    private val lock = Object()


    fun getKKUA(context: Context): String? {
        // A cached value returns without locking. Otherwise the null check is repeated under the
        // lock so only one thread builds the string.
        return KKUA ?: synchronized(lock) {
            if (KKUA == null) {
                BuuidUtils.setBuuid(getBuuid(context))
                KKUA = KKBrowserIdentity.getInstance().getKKBrowserUA(context, true)
            }
            KKUA
        }
    }

    fun getKKUAV2(context: Context): String? {
        return KKUA_V2 ?: synchronized(lock) {
            if (KKUA_V2 == null) {
                BuuidUtils.setBuuid(getBuuid(context))
                KKUA_V2 = KKBrowserIdentity.getInstance().getKKBrowserUAV2(context, true)
            }
            KKUA_V2
        }
    }

    fun getKKUAV3(context: Context): String? {
        return KKUA_V3 ?: synchronized(lock) {
            if (KKUA_V3 == null) {
                BuuidUtils.setBuuid(getBuuid(context))
                KKUA_V3 = KKBrowserIdentity.getInstance().getKKBrowserUAV3(context)
            }
            KKUA_V3
        }
    }

    /**
     * This expects "imei" in the string and, for "a imei12;b", returns "a imei();b". With no match
     * the split has one element, and indexing the second element throws.
     */
    private fun removeImei(kkua: String): String {
        val strings = kkua.split("imei".toRegex()).dropLastWhile { it.isEmpty()}.toTypedArray()
        return strings[0] + "imei();" + strings[1].substring(strings[1].indexOf(";") + 1, strings[1].length)
    }


    @Synchronized
    fun getBuuid(context: Context): Long {
        if (buuid == -1L) {
            return synchronized(lock) {
                if (buuid == -1L) {
                    buuid = context.getSharedPreferences(SETTTING, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).getLong(KEY_BUUID, 0)
                }
                buuid
            }
        }

        return buuid
    }

    fun getAsyncBuuid(context: Context): Long {
        // This reads the preference without taking the lock.
        if (buuid == -1L) {
            buuid = context.getSharedPreferences(SETTTING, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).getLong(KEY_BUUID, 0)
        }
        return buuid
    }

    fun updateBuuid(context: Context, buuid: Long) {
        // An id of 0, or one equal to the cached buuid, is ignored and leaves the UA caches
        // intact.
        if (buuid != 0L && buuid != this.buuid) {
            synchronized(lock) {
                this.buuid = buuid
                context.getSharedPreferences(SETTTING,
                        Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).edit().putLong(KEY_BUUID, buuid).apply()

                resetKKUA()
            }
        }
    }

    fun resetKKUA() {
        synchronized(lock) {
            KKUA = null
            KKUA_V2 = null
            KKUA_V3 = null
        }
    }

    /**
     * A null permission throws; otherwise the result is the platform's grant check for this
     * process's pid and uid.
     */
    private fun checkSelfPermission(context: Context, permission: String?): Int {
        if (permission == null) {
            throw IllegalArgumentException("permission is null")
        }

        return context.checkPermission(permission, Process.myPid(), Process.myUid())
    }
}
