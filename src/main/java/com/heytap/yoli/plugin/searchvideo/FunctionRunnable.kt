/*
 * Wraps a Kotlin lambda as a Runnable, discarding its return value.
 */
package com.heytap.yoli.plugin.searchvideo

class FunctionRunnable(private val function: () -> Any) : Runnable {
    override fun run() {
        function.invoke()
    }
}
