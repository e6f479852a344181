/*
 * Process-wide logging hook that prints to standard output until setHandle replaces it.
 */
package com.heytap.flutter_tap.TapHttpClient

object LoggerHolder {

    var mLogger: (String) -> Unit = { msg ->
        println(msg)
    }

    fun setHandle(handle: (String) -> Unit) {
        mLogger = handle
    }
}
