/*
 * Sends one console message to every registered listener in the order they were added, so several
 * listeners can share a single ConsoleMessageListener slot.
 */
package com.heytap.webview.extension

import android.webkit.ConsoleMessage
import com.heytap.webview.extension.handler.ConsoleMessageListener

/**@desc WebView的ConsoleMessager组
 */
internal class ConsoleMessagerGroup : ConsoleMessageListener {

    private val consoleMessagers = arrayListOf<ConsoleMessageListener>()

    fun addConsoleMessager(messager: ConsoleMessageListener) = consoleMessagers.add(messager)

    /**
     * Lets the config tell whether a default listener still has to be added.
     */
    fun empty() = consoleMessagers.isEmpty()

    override fun onConsoleMessage(message: ConsoleMessage) {
        consoleMessagers.forEach { messager ->
            messager.onConsoleMessage(message)
        }
    }
}
