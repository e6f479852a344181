/*
 * Reads the buuid from the "setting_config" preferences and keeps it in memory; -1 and 0 both
 * count as not loaded, so a stored 0 is read from preferences again on every call.
 */
package com.heytap.yoli.statistic_api.stat.cache

import android.content.Context

object BuuidCache {
    private var SETTTING = "setting_config"
    private var KEY_BUUID = "buuid"
    private var buuid: Long = -1L

    fun getAsyncBuuid(context: Context) : Long {
        if (buuid == -1L || buuid == 0L) {
            buuid = context.getSharedPreferences(SETTTING, Context.MODE_PRIVATE)
                    .getLong(KEY_BUUID, 0L)
        }
        return buuid
    }
}
