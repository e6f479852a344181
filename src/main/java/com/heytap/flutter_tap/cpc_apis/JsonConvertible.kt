/*
 * Lets a result type render itself as a map for channel replies.
 */
package com.heytap.flutter_tap.cpc_apis

interface JsonConvertible {
    fun toJsonMap(): Map<Any, Any>
}
