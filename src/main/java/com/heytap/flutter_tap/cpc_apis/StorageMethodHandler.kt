/*
 * Routes key-value storage calls from a Flutter channel to abstract per-type getters and setters.
 * Every call's arguments form a list whose first two entries are the module and the key, and put
 * calls add the value as a third entry. Getters receive the wrapped result and must answer it
 * themselves. Put calls are answered here with success after the setter returns.
 */
package com.heytap.flutter_tap.cpc_apis

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class StorageMethodHandler: MethodChannel.MethodCallHandler {
    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Throws if arguments is not a list, has fewer than two entries, or if module or key is
        // not a String.
        val arguments = call.arguments as List<Any>
        val module = arguments[0] as String
        val key = arguments[1] as String
        when (call.method) {
            "getBool" -> getBoolean(module, key, result.wrap<Boolean>())
            "getDouble" -> getDouble(module, key, result.wrap<Double>())
            "getInt" -> getInt(module, key, result.wrap<Int>())
            "getLong" -> getLong(module, key, result.wrap<Long>())
            "getString" -> getString(module, key, result.wrap<String>())
            "getStringList" -> getStringList(module, key, result.wrap<List<String>>())
            "putBool" -> {
                putBoolean(module, key, arguments[2] as Boolean)
                // The reply comes only after the setter has returned, and every put branch follows
                // this order.
                result.success(Unit)
            }
            "putDouble" -> {
                putDouble(module, key, arguments[2] as Double)
                result.success(Unit)
            }
            "putInt" -> {
                putInt(module, key, arguments[2] as Int)
                result.success(Unit)
            }
            "putLong" -> {
                // Small integers can arrive from the channel as Int rather than Long, so the value
                // is widened through safeLong instead of being cast.
                putLong(module, key, arguments[2].let { it.safeLong() })
                result.success(Unit)
            }
            "putString" -> {
                putString(module, key, arguments[2] as String)
                result.success(Unit)
            }
            "putStringList" -> {
                putStringList(module, key, arguments[2] as List<String>)
                result.success(Unit)
            }
        }
    }

    // Accepts both Long and Int values coming from the channel.
    private fun <T> T.safeLong(): Long {
        // Example: 5 arriving as Int becomes 5L, a Long passes through unchanged, and a Double or
        // String throws a RuntimeException naming the value.
        when (this) {
            is Long -> return this
            is Int -> return this.toLong()
            else -> throw RuntimeException("wrong type for long: $this")
        }
    }

    abstract fun getBoolean(module: String, name: String, result: ResultCallback<Boolean>)

    abstract fun getDouble(module: String, name: String, result: ResultCallback<Double>)

    abstract fun getInt(module: String, name: String, result: ResultCallback<Int>)

    abstract fun getLong(module: String, name: String, result: ResultCallback<Long>)

    abstract fun getString(module: String, name: String, result: ResultCallback<String>)

    abstract fun getStringList(module: String, name: String, result: ResultCallback<List<String>>)

    abstract fun putBoolean(module: String, name: String, value: Boolean)

    abstract fun putDouble(module: String, name: String, value: Double)

    abstract fun putInt(module: String, name: String, value: Int)

    abstract fun putLong(module: String, name: String, value: Long)

    abstract fun putString(module: String, name: String, value: String)

    abstract fun putStringList(module: String, name: String, value: List<String>)
}
