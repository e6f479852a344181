package com.heytap.webview.extension.jsapi

import androidx.annotation.UiThread
import com.heytap.webview.extension.utils.ThreadUtil
import org.json.JSONObject

/**
 * Internal class to manage {@link JsApi}.
 */
class JsApiManager(internal val fragment: IJsApiFragmentInterface) {

    // Self-registering based on the class of {@link JsApi}.
    private val annotationFactory = AnnotationExecutorFactory(fragment)

    // Map from JS method name to {@link IJsApiExecutor}.
    private val jsApiExecutors = mutableMapOf<String, ExecutorInfo>()

    /**
     * Used to execute a JS API, and send result to the JS caller through {@link IJsApiCallback}.
     *
     * @param method
     * The JS API name, such {@code getDeviceId}
     * @param arguments
     * The JS API arguments.
     * @param callback
     * The callback to return the JS API result to the JS caller.
     */
    @UiThread
    fun execute(method: String?, arguments: String?, callback: IJsApiCallback) {
        // When the Activity is absent, we discard the event directly.
        if (fragment.activity == null) {
            // The callback is never invoked here, so the JS caller receives no result.
            return
        }

        executorInfo(method).let {
            ThreadUtil.execute(it.uiThread) {
                // Malformed JSON makes the JSONObject constructor throw inside this block. Null
                // arguments yield an empty JsApiObject.
                val argumentsObject = if (arguments != null) JsApiObject(JSONObject(arguments)) else JsApiObject()
                it.executor.execute(fragment, argumentsObject, callback)
            }
        }
    }

    /**
     * Finds the executor of a JS API, creating and caching it when needed.
     * Falls back to an executor for unsupported methods.
     */
    private inline fun executorInfo(method: String?): ExecutorInfo {
        // Return directly if the executor has been created.
        var executeInfo = jsApiExecutors[method]
        // Entries are stored under the empty string, so a null method misses this lookup and is
        // resolved again on each call.
        if (executeInfo == null) {
            // Self-registering based on the class of {@link JsApi}.
            executeInfo = annotationFactory.createJsApiExecutor(method ?: "")
            if (executeInfo != null) {
                // Equivalent to method ?: "", so null and empty names share one cache key.
                jsApiExecutors[method?.orEmpty().orEmpty()] = executeInfo
            }
        }

        // Fall back to the executors registered in {@link JsApiRegister}.
        if (executeInfo == null) {
            executeInfo = newInstance(method ?: "")
            if (executeInfo != null) {
                jsApiExecutors[method?.orEmpty().orEmpty()] = executeInfo
            }
        }

        // Execute the undefined method.
        if (executeInfo == null) {
            // The fallback is not cached; every unknown method gets a fresh instance that runs on
            // the UI thread.
            executeInfo = ExecutorInfo(UnsupportedOperationExecutor(), true)
        }
        return executeInfo
    }

    private fun newInstance(method: String): ExecutorInfo? {
        val executorCls = JsApiRegister.getJsApiExecutor(method)
        if (executorCls != null) {
            val jsApiAnnotation = executorCls.getAnnotation(JsApi::class.java)
            try {
                // This needs an accessible no-arg constructor. Instantiation failures fall through
                // to the unsupported-method executor.
                val executor = executorCls.newInstance()
                if (executor != null) {
                    // A registered class without @JsApi runs on the UI thread by default.
                    return ExecutorInfo(executor, jsApiAnnotation?.uiThread ?: true)
                }
            } catch (e: InstantiationException) {
                // Ignored.
            } catch (e: IllegalAccessException) {
                // Ignored.
            }
        }
        return null
    }

    /**
     * Used to execute a JS API, and send result to the JS caller through {@link IJsApiCallback}.
     *
     * @param method
     * The JS API name, such {@code getDeviceId}
     * @param arguments
     * The JS API arguments.
     * @param callback
     * The callback to return the JS API result to the JS caller.
     */
    fun post(method: String?, arguments: JSONObject?, callback: IJsApiCallback) {
        val executor = executorInfo(method)
        // Arguments arrive already parsed, and this path does not check the activity.
        ThreadUtil.post(executor.uiThread) {
            executor.executor.execute(fragment, if (arguments != null) JsApiObject(arguments) else JsApiObject(), callback)
        }
    }
}
