package com.heytap.webview.extension.handler

/**
 * File-private, so other files in this package may declare their own TAG.
 */
private const val TAG = "ConsoleMessager"
