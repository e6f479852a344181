/*
 * Stores and reads typed values in Android shared preferences, using one private preferences file
 * per module name. The get methods report a missing key as a null success rather than a default,
 * so callers can tell unset from zero or false. Doubles are kept as floats and string lists as
 * sets, so reads can differ from what was written.
 */
package com.heytap.flutter_tap.cpc_apis

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStore(ctx: Context): StorageMethodHandler() {
    /**
     * The application context is kept rather than the caller's context, so the store does not hold
     * on to a short-lived component.
     */
    private val context = ctx.applicationContext

    override fun putBoolean(module: String, name: String, value: Boolean) {
        getSp(module).edit().putBoolean(name, value).apply()
    }

    override fun putDouble(module: String, name: String, value: Double) {
        // Preferences have no double type, so precision is lost: 0.1 is written as 0.1f and read
        // back as 0.10000000149011612.
        getSp(module).edit().putFloat(name, value.toFloat()).apply()
    }

    override fun putInt(module: String, name: String, value: Int) {
        getSp(module).edit().putInt(name, value).apply()
    }

    override fun putLong(module: String, name: String, value: Long) {
        getSp(module).edit().putLong(name, value).apply()
    }

    override fun putString(module: String, name: String, value: String) {
        getSp(module).edit().putString(name, value).apply()
    }

    override fun putStringList(module: String, name: String, value: List<String>) {
        // Going through a set drops duplicates and order, so ["a","b","a"] comes back as two items
        // in no guaranteed order.
        getSp(module).edit().putStringSet(name, value.toSet()).apply()
    }

    override fun getBoolean(module: String, name: String, result: ResultCallback<Boolean>) {
        val sp = getSp(module)
        // An absent key yields null instead of the default passed to getBoolean, so unset and
        // false stay distinct.
        if (!sp.contains(name)) {
            result.deliverToResult(null)
        } else {
            val ret = sp.getBoolean(name, false)
            result.deliverToResult(ret)
        }
    }

    override fun getDouble(module: String, name: String, result: ResultCallback<Double>) {
        val sp = getSp(module)
        if (!sp.contains(name)) {
            result.deliverToResult(null)
        } else {
            // The 0 default is never used, because the contains check above has already confirmed
            // the key exists.
            val ret = sp.getFloat(name, 0.toFloat()).toDouble()
            result.deliverToResult(ret)
        }
    }

    override fun getInt(module: String, name: String, result: ResultCallback<Int>) {
        if (!getSp(module).contains(name)) {
            result.deliverToResult(null)
        } else {
            val ret = getSp(module).getInt(name, 0)
            result.deliverToResult(ret)
        }
    }

    override fun getLong(module: String, name: String, result: ResultCallback<Long>) {
        if (!getSp(module).contains(name)) {
            result.deliverToResult(null)
        } else {
            val ret = getSp(module).getLong(name, 0)
            result.deliverToResult(ret)
        }
    }

    override fun getString(module: String, name: String, result: ResultCallback<String>) {
        if (!getSp(module).contains(name)) {
            result.deliverToResult(null)
        } else {
            val ret = getSp(module).getString(name, "")
            result.deliverToResult(ret)
        }
    }

    override fun getStringList(
        module: String,
        name: String,
        result: ResultCallback<List<String>>
    ) {
        if (!getSp(module).contains(name)) {
            result.deliverToResult(null)
        } else {
            // The contains check above is what backs the non-null assertion on the stored set.
            val ret = getSp(module).getStringSet(name, null)!!.toList()
            result.deliverToResult(ret)
        }
    }

    /**
     * Each module name selects its own preferences file, so equal keys in different modules do not
     * collide.
     */
    private fun getSp(name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun <T> ResultCallback<T>.deliverToResult(o: T?) {
        this.success(o)
    }
}
