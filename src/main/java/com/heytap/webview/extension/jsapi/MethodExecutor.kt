/*
 * Runs one reflected host method as a JsApiHandler, passing it only the arguments and the
 * callback.
 */
package com.heytap.webview.extension.jsapi

import com.heytap.webview.extension.protocol.JsApiResponse
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class MethodExecutor(
    private val target: Any,
    private val method: Method
) : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        try {
            method.isAccessible = true
            // The method must accept exactly (JsApiArguments, Callback2), and the fragment is not
            // passed to it.
            method.invoke(target, apiArguments, callback)
        } catch (e: IllegalAccessException) {
            callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the method arrives wrapped here and is reported to JS as
            // unsupported.
            callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
        }
    }
}
