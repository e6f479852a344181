/*
 * Finds the public methods on the host's class that carry JsApi and wraps each one as an executor
 * under its name. The scan runs lazily on the first lookup. Its result is shared through a
 * companion cache keyed by class, so later registries for the same class skip the scan.
 */
package com.heytap.webview.extension.jsapi

import java.lang.reflect.Method

class MethodRegistry(private val hostObject: Any) {

    private val methods: Map<String, Method> by lazy {
        methodCache[hostObject.javaClass] ?: scanClassMethods(hostObject.javaClass)
    }

    fun findExecutor(methodName: String): ExecutorInfo? =
        methods[methodName]?.let { method ->
            val executor: JsApiHandler = MethodExecutor(hostObject, method)
            val annotation = method.getAnnotation(JsApi::class.java)
            // The annotation is non-null here because only annotated methods enter the map.
            ExecutorInfo(executor, annotation.uiThread)
        }

    private fun scanClassMethods(clazz: Class<*>): Map<String, Method> {
        val methods: MutableMap<String, Method> = mutableMapOf()
        clazz.methods.forEach { method ->
            method.getAnnotation(JsApi::class.java)?.let {
                // For example, namespace "app" and method "getInfo" give the key "app.getInfo".
                methods["${it.namespace}.${it.method}"] = method
            }
        }
        methodCache[hostObject.javaClass] = methods
        return methods
    }

    private companion object {
        /**
         * JsApi反射调用方法所在的类缓存
         */
        private val methodCache: MutableMap<Class<*>, Map<String, Method>> = mutableMapOf()
    }
}
