/*
 * Declares a log tag constant visible only within this file.
 */
package com.heytap.webview.extension.handler

private const val TAG = "DefaultErrorHandler"
