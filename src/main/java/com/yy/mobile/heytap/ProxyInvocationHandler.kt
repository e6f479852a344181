/*
 * Forwards each call on a dynamic proxy to an object fetched fresh from realObj, with optional
 * hooks before and after it.
 */
package com.yy.mobile.heytap

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 *
 * @param realObj 被代理的接口对象
 * @param beforeInvoke 接口代理对象前的处理事件， 默认为false，会继续调用
 * @param afterInvoke 接口代理对象后的处理事件
 * @param changeArgs 可转换参数事件,
 *         注意，changeArgs的 result和 beforeInvoke afterInvoke 并不是一个参数放置区域
 */
class ProxyInvocationHandler(
    var realObj: (() -> Any?),
    var beforeInvoke: ((method: Method?, args: Array<Any?>?) -> Boolean)? = null,
    var changeArgs: ((method: Method?, args: Array<Any?>?) -> Array<Any?>?)? = null,
    var afterInvoke: ((method: Method?, args: Array<Any?>?, result: Any?) -> Any?)? = null
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
        // A true result skips the real call and returns null.
        if (beforeInvoke?.invoke(method, args) == true) {
            return null
        }
        Log.i("ApiInvocationHandler", "objInvoke")
        // A null result from changeArgs falls back to the original arguments.
        val realArgs = changeArgs?.invoke(method, args) ?: args
        var result: Any? = null
        realObj().let { obj ->
            Log.i("ApiInvocationHandler", "args:size:" + args?.size)
            args?.forEach {
                Log.i("ApiInvocationHandler", "args:$it")
            }
            // When realObj yields null or method is null, the result stays null.
            if (obj != null && method != null) {
                result = if (realArgs == null) {
                    method.invoke(obj)
                } else {
                    method.invoke(obj, *realArgs)
                }
            }
        }
        // afterInvoke gets the original args, not realArgs; a non-null return replaces the result,
        // and null keeps it.
        afterInvoke?.invoke(method, args, result)?.let {
            return it
        }
        return result
    }


}
