/*
 * Adapts a Kotlin lambda into a Runnable, discarding whatever value the lambda returns.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

/**
 * 将函数包装为Runnable
 */
internal class FunctionRunnable(private val function: () -> Any) : Runnable {

    override fun run() {
        function.invoke()
    }
}
