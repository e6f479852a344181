/*
 * Exception that wraps another under a new message, joined as message#originalMessage, and reuses
 * the original's stack trace so reports point at the original throw site.
 */
package com.heytap.yoli.utils

import kotlin.jvm.JvmStatic

class CatchedException(message: String) : Exception(message) {
    companion object {
        @JvmStatic
        fun createFrom(message: String, originException: Exception): CatchedException {
            val exception = CatchedException("$message#${originException.localizedMessage}")
            exception.stackTrace = originException.stackTrace
            return exception
        }
    }
}
