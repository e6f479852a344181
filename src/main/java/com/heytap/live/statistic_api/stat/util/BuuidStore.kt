/*
 * Reads the buuid from the private setting_config preferences on the first call and caches it. A
 * missing key yields 0, which is cached like any other value, so later calls skip the read.
 */
package com.heytap.live.statistic_api.stat.util

import android.content.Context

object BuuidStore {

    private var SETTTING = "setting_config"
    private var KEY_BUUID = "buuid"
    private  var buuid:Long= -1

    fun getAsyncBuuid(context: Context): Long {
        if (buuid == -1L) {
            val result = context.getSharedPreferences(SETTTING, Context.MODE_PRIVATE).getLong(
                KEY_BUUID,
                0L
            );
            buuid = result
        }
        return buuid
    }

}
