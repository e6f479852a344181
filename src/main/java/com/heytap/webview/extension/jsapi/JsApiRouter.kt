/*
 * Routes a JS API call by name to a handler and runs it with the arguments and callback.
 * resolveExecutor tries its cache first, then the host's annotated methods through MethodRegistry,
 * then a JsApiRegistry class built by reflection, and finally UnsupportedApi. dispatch parses a
 * string of arguments and does nothing when the host has no activity, while dispatchJson wraps a
 * JSONObject without that check. Both pass the executor's uiThread flag to ThreadDispatcher.
 */
package com.heytap.webview.extension.jsapi

import androidx.annotation.UiThread
import com.heytap.baselib.utils.ReflectHelper
import com.heytap.webview.extension.threading.ThreadDispatcher
import org.json.JSONObject

/**
 * @Description : JsApi路由类，负责查找具体的实现类并调用执行
 */
class JsApiRouter(private val fragment: JsApiHost) {
    /**
     * Only registry or reflection hits are stored here, never the UnsupportedApi fallback, so an
     * unknown name is looked up again on every call.
     */
    private val executorCache: MutableMap<String?, ExecutorInfo> = mutableMapOf()
    private val registry: MethodRegistry = MethodRegistry(fragment)

    private fun resolveExecutor(api: String?): ExecutorInfo {
        val realApi = api.orEmpty()
        var executorInfo = executorCache[api]
        if (executorInfo == null) {
            executorInfo = this.registry.findExecutor(realApi)
            executorInfo?.let { executorCache[realApi] = it }
        }
        if (executorInfo == null) {
            // Host methods win: a handler class from JsApiRegistry is loaded only when the host
            // has no annotated method of that name.
            executorInfo = loadExecutorClass(realApi)
            executorInfo?.let { executorCache[realApi] = it }
        }
        if (executorInfo == null) {
            executorInfo = ExecutorInfo(UnsupportedApi(), true)
        }
        return executorInfo
    }

    @UiThread
    fun dispatch(api: String?, args: String?, callback: Callback2) {
        fragment.activity ?: return
        val executorInfo = resolveExecutor(api)
        ThreadDispatcher.invokeOnMainThread(executorInfo.uiThread) {
            executorInfo.executor.handle(
                fragment, args?.let {
                    JsApiArguments.parse(it)
                } ?: JsApiArguments(),
                callback
            )
        }
    }

    fun dispatchJson(api: String?, arguments: JSONObject?, callback: Callback2) {
        val executorInfo = resolveExecutor(api)
        ThreadDispatcher.post(executorInfo.uiThread) {
            executorInfo.executor.handle(
                fragment, if (arguments != null) {
                    JsApiArguments(arguments)
                } else {
                    JsApiArguments()
                },
                callback
            )
        }
    }

    private fun loadExecutorClass(api: String): ExecutorInfo? =
        JsApiRegistry.findHandlerClass(api)?.run {
            val annotation = getAnnotation(JsApi::class.java)
            try {
                (ReflectHelper.newInstance(this) as JsApiHandler?)?.let {
                    // When the class has no JsApi annotation, the handler defaults to the UI
                    // thread.
                    ExecutorInfo(it, annotation?.uiThread ?: true)
                }
            } catch (exception: InstantiationException) {
                null
            } catch (e: IllegalAccessException) {
                null
            }
        }
}
