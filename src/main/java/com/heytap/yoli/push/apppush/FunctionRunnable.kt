/*
 * Wraps a Kotlin lambda as a Runnable and discards whatever the lambda returns.
 */
package com.heytap.yoli.push.apppush

internal class FunctionRunnable(private val function: () -> Any) : Runnable {

    override fun run() {
        function()
    }

}
