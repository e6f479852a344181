/*
 * Holds one private constant that code outside this object cannot read.
 */
package com.heytap.webview.extension.jsapi

object JsApiConstants {
    private const val EMPTY = ""
}
