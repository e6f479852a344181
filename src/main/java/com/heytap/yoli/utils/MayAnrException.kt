/*
 * Exception without a message whose factory installs a supplied stack trace, so that trace can be
 * reported as an exception.
 */
package com.heytap.yoli.utils

import kotlin.jvm.JvmStatic

class MayAnrException : Exception() {
    companion object {
        @JvmStatic
        fun createFromStackTrace(stackTrace: Array<StackTraceElement>): MayAnrException {
            val exception = MayAnrException()
            exception.stackTrace = stackTrace
            return exception
        }
    }
}
