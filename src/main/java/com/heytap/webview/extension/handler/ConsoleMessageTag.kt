package com.heytap.webview.extension.handler

import android.util.Log
import android.webkit.ConsoleMessage
import com.heytap.webview.extension.DebugFlags

/**
 * File-private, so other files in this package may declare their own TAG.
 */
private const val TAG = "ConsoleMessager"

/**
 * The console listener used when none is configured: in debug mode it writes each page console
 * message to the log, with its source and line.
 */
class DefaultConsoleMessager : ConsoleMessageListener {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage) {
        if (DebugFlags.debug) Log.d(TAG, "${consoleMessage.messageLevel()}: ${consoleMessage.message()}" +
            " (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
    }
}
