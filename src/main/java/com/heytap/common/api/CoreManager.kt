/*
 * Receives unexpected exceptions with a message; reportUnexpectedException forwards to it.
 */
package com.heytap.common.api

/**
 * 用于透出Exception给外部
 */
interface CoreManager {

    fun onUnexpectedException(msg: String, throwable: Throwable)
}
