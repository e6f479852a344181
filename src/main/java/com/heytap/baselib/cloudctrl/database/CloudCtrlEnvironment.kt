package com.heytap.baselib.cloudctrl.database

import android.content.SharedPreferences
import com.heytap.baselib.net.HttpClient
import com.heytap.common.Logger2

/**
 * Lists the host services this module relies on: preference storage, the HTTP client for
 * downloads, logging and a debug switch.
 */
interface CloudCtrlEnvironment {

    /**
     * Cloud configure store.
     */
    val preferences: SharedPreferences

    /**
     * Cloud configure download.
     */
    val network: HttpClient

    /**
     * Cloud configure debug.
     */
    fun debuggable(): Boolean

    /**
     * Log callback.
     */
    fun log(logTime: Long, msgMask: Int, msg: String)

    /**
     * Delete cloud configure data
     */
    fun clear()

    /**
     * sub logger interface
     */
    val logger: Logger2
}
