/*
 * Serves Flutter storage calls from SharedPreferences grouped by module. Each put forwards
 * straight to SharedPrefsManager under the module and name. Each get opens the module's
 * preferences through SharedPrefsManager and goes through deliver, which answers null when the
 * name is absent and otherwise passes the typed read to the callback. Doubles are stored as floats
 * and string lists as string sets, so reads return the narrowed forms.
 */
package com.heytap.yoli.flutter

import android.content.Context
import android.content.SharedPreferences
import com.heytap.flutter_tap.cpc_apis.ResultCallback
import com.heytap.flutter_tap.cpc_apis.StorageMethodHandler
import com.heytap.yoli.sp.SharedPrefsManager

class SharedPreferencesBridge(ctx: Context) : StorageMethodHandler() {
    private
    /**
     * Holds the application context rather than ctx, so the bridge does not keep a shorter-lived
     * context alive.
     */
    val context: Context = ctx.applicationContext

    // Boolean operations
    override fun getBoolean(module: String, name: String, result: ResultCallback<Boolean>) {
        deliver(result, module, name) { sp, cacheKey ->
            sp.getBoolean(cacheKey, false)
        }
    }

    override fun putBoolean(module: String, name: String, value: Boolean) {
        SharedPrefsManager.putBoolean(module, name, value)
    }

    // Double operations
    override fun getDouble(module: String, name: String, result: ResultCallback<Double>) {
        // The Float.MIN_VALUE default is not what callers see for a missing key, because deliver
        // answers null before this runs.
        deliver(result, module, name) { sp, cacheKey ->
            sp.getFloat(cacheKey, Float.MIN_VALUE).toDouble()
        }
    }

    override fun putDouble(module: String, name: String, value: Double) {
        // Narrowing to float loses precision: 0.1 is stored as 0.1f and read back by getDouble as
        // 0.10000000149011612.
        SharedPrefsManager.putFloat(module, name, value.toFloat())
    }

    // Integer operations
    override fun getInt(module: String, name: String, result: ResultCallback<Int>) {
        deliver(result, module, name) { sp, cacheKey -> sp.getInt(cacheKey, Int.MIN_VALUE) }
    }

    override fun putInt(module: String, name: String, value: Int) {
        SharedPrefsManager.putInt(module, name, value)
    }

    // Long operations
    override fun getLong(module: String, name: String, result: ResultCallback<Long>) {
        deliver(result, module, name) { sp, cacheKey -> sp.getLong(cacheKey, Long.MIN_VALUE) }
    }

    override fun putLong(module: String, name: String, value: Long) {
        SharedPrefsManager.putLong(module, name, value)
    }

    // String operations
    override fun getString(module: String, name: String, result: ResultCallback<String>) {
        deliver(result, module, name) { sp, cacheKey -> sp.getString(cacheKey, null) }
    }

    override fun putString(module: String, name: String, value: String) {
        SharedPrefsManager.putString(module, name, value)
    }

    override fun getStringList(module: String, name: String, result: ResultCallback<List<String>>) {
        // Values come back in the set's iteration order with duplicates gone, so a list a, b, a is
        // returned with two entries.
        deliver(result, module, name) { sp, cacheKey -> sp.getStringSet(cacheKey, null)?.toList() }
    }

    override fun putStringList(module: String, name: String, value: List<String>) {
        SharedPrefsManager.putStringSet(module, name, value.toSet())
    }

    /**
     * generator receives the module's preferences and the name as key; a null result is passed on
     * as a null success.
     */
    private fun <T> deliver(callback: ResultCallback<T>, module: String, name: String, generator: (sp: SharedPreferences, cacheKey: String) -> T?) {
        val sharedPrefs = SharedPrefsManager.getSharedPreferences(module)
        // Deliver null when the key is absent
        if (!sharedPrefs.contains(name)) {
            callback.success(null)
            return
        }
        // Read the stored value and deliver it
        callback.success(generator(sharedPrefs, name))
    }
}
