/*
 * Holds one process-wide debug switch, and Volatile makes each write visible to other threads.
 */
package com.heytap.webview.extension

object DebugFlags {
    @Volatile
    var debug: Boolean = false
}
