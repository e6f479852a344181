package com.heytap.webview.extension.jsapi

import androidx.annotation.Keep

/**
 * The class is used to manage classes of JS API, which is self-register based on annotation
 * ({@link JsApi}).
 */
@Keep
object JsApiRegister {

    /**
     * The map is process-wide because this is an object, so all JsApiManager instances share it.
     */
    private val executorMap = mutableMapOf<String, Class<out IJsApiExecutor>>()

    /**
     * Register a JS API executor Class.
     * @param fullMethodName
     * The JS API name, such {@code getDeviceId}
     * @param clazz
     * The executor class of the JS API.
     */
    @Keep
    fun registerJsApiExecutor(fullMethodName: String, clazz: Class<out IJsApiExecutor>) {
        // A later registration under the same name replaces the class. Managers that already
        // cached an executor keep it.
        executorMap[fullMethodName] = clazz
    }

    /**
     * Get a JS API executor Class.
     * @param fullMethodName
     * The JS API name.
     * @return the Class of JS API executor.
     */
    internal fun getJsApiExecutor(fullMethodName: String): Class<out IJsApiExecutor>? {
        // Returns null for unregistered names.
        return executorMap[fullMethodName]
    }
}
