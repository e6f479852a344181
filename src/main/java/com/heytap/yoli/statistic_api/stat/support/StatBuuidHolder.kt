/*
 * Caches buuid from the setting_config preferences; while the cache holds -1 or the stored default
 * 0, every call reads the preferences again.
 */
package com.heytap.yoli.statistic_api.stat.support

import android.content.Context

object StatBuuidHolder {
    private var SETTTING = "setting_config"
    private var KEY_BUUID = "buuid"
    private var buuid = -1L

    fun getAsyncBuuid(context: Context): Long {
        if (buuid == -1L || buuid == 0L) {
            buuid = context.getSharedPreferences(SETTTING, Context.MODE_PRIVATE)
                .getLong(KEY_BUUID, 0)
        }
        return buuid
    }
}
