/*
 * Callback that receives a message and a throwable for unexpected failures.
 */
package com.heytap.baselib.cloudctrl.adapter

interface ErrorHandler {
    fun onUnexpectedException(msg: String, throwable: Throwable)
}
