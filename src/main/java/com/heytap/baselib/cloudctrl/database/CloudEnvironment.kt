/*
 * Services the host supplies to the cloud-config database code: HTTP client, logger, debug flag
 * and shared preferences, plus hooks for initialization, each loaded config item and custom
 * events, all on top of ErrorHandler.
 */
package com.heytap.baselib.cloudctrl.database

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.adapter.ErrorHandler
import com.heytap.baselib.net.HttpClient
import com.heytap.common.Logger2

interface CloudEnvironment : ErrorHandler {
    fun httpClient(): HttpClient

    fun logger(): Logger2

    fun debuggable(): Boolean

    fun spConfig(): SharedPreferences

    fun onInitialized()

    fun onConfigItemLoaded(configId: Long, version: Int, configName: String)

    fun recordCustomEvent(
        context: Context,
        categoryId: String,
        eventId: String,
        map: MutableMap<String, String>
    )
}
