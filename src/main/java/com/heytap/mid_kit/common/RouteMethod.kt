/*
 * Base fragment for route methods. invokeMethod reads a URL from the arguments and passes it to
 * invokeAsync, which runs the subclass's invoke and reports the result to an optional callback.
 */
package com.heytap.mid_kit.common

import android.content.Context
import androidx.fragment.app.Fragment

/*
 * 路由方法、使用时需要继承该类
 * */
abstract class RouteMethod : Fragment() {

    fun invokeMethod(context: Context) {
        val url = arguments?.getString("NTeRQWvye18AkPd6G")
        if (url.isNullOrBlank()) {
            throw IllegalArgumentException("url is null or blank")
        }
        // The callback is the context itself when it implements RouteCallback; otherwise it is
        // null.
        invokeAsync(context, url, context as? RouteCallback)
    }

    /**
     * 调用方法，通过回调通知结果
     * */
    open fun invokeAsync(context: Context, url: String, callback: RouteCallback?) {
        try {
            invoke(context, url)
            callback?.success(-1, -1, mapOf())
        } catch (e: Exception) {
            callback?.error(e)
            // Rethrowing after error means callers still see the exception.
            throw e
        }
    }

    /**
     * 同步调用方法
     * */
    open fun invoke(context: Context, url: String) {
    }

    interface RouteCallback {
        fun success(requestCode: Int, responseCode: Int, result: Map<String, Any>)
        fun error(e: Throwable)
    }

}
