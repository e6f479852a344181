/*
 * Holds three mutable Int values, exposed to Java as static fields.
 */
package com.garvato.core.webview

object WebViewConstants{
    @JvmField
    var modeOne = 1
    @JvmField
    var modeTwo = 2
    @JvmField
    var flags = 0
}
