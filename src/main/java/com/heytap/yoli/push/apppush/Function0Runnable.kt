/*
 * Bridges Kotlin lambdas to Java APIs that accept only Runnable.
 */
package com.heytap.yoli.push.apppush

/**
 * 把函数包装成Runnable
 */
internal class Function0Runnable(private val action: () -> Any?) : Runnable {
    override fun run() {
        // The lambda's result, possibly null, is discarded.
        action()
    }
}
