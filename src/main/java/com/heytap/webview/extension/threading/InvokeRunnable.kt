/*
 * Wraps a Kotlin lambda as a Runnable so Handler and Executor can run it.
 */
package com.heytap.webview.extension.threading

/**
 * 将函数包装为 Runnable
 */
internal class InvokeRunnable(
    private val runnable: () -> Unit,
) : Runnable {
    override fun run() {
        runnable()
    }
}
