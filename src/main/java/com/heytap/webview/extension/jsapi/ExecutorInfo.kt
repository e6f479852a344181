/*
 * Pairs a JS API handler with whether it should run on the UI thread.
 */
package com.heytap.webview.extension.jsapi

data class ExecutorInfo(val executor: JsApiHandler, val uiThread: Boolean)
