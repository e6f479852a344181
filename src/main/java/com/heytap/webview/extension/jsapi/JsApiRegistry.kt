/*
 * Maps full method names to handler classes in one shared object; registering a name again
 * replaces its class, and unknown names return null.
 */
package com.heytap.webview.extension.jsapi

import java.util.LinkedHashMap

object JsApiRegistry {
    private val handlerClasses: MutableMap<String, Class<out JsApiHandler>> = LinkedHashMap()

    fun register(fullMethodName: String, clazz: Class<out JsApiHandler>) {
        handlerClasses[fullMethodName] = clazz
    }

    fun findHandlerClass(fullMethodName: String): Class<out JsApiHandler>? {
        return handlerClasses[fullMethodName]
    }
}
