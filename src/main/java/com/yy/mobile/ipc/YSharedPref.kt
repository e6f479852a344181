/*
 * Wraps a SharedPreferences file and stores every value as a string, including ints, longs,
 * booleans, int lists and Gson-serialized objects. Typed getters parse the string back and fall
 * back to a default when the key is missing or the text does not parse; the one-argument getInt
 * and getLong use -1. Writes go through put, which commits with apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.yy.mobile.ipc

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson

abstract class YSharedPref(private val mPref: SharedPreferences) {

    protected fun getPreferences(): SharedPreferences {
        return mPref
    }

    fun putString(key: String, value: String) {
        put(key, value)
    }

    fun getString(key: String): String {
        return get(key) ?: ""
    }

    /**
     * Unlike getString(key), this passes the default to SharedPreferences, and a null result from
     * a null default still becomes an empty string.
     */
    fun getString(key: String, defaultValue: String?): String {
        return mPref.getString(key, defaultValue) ?: ""
    }

    fun putInt(key: String, value: Int) {
        put(key, value.toString())
    }

    fun putBoolean(key: String, value: Boolean) {
        put(key, value.toString())
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        val value = get(key)
        // Boolean.parseBoolean accepts only "true", ignoring case, so a stored "yes" or "1"
        // returns false rather than defaultValue.
        if (!value.isNullOrEmpty()) {
            try {
                result = java.lang.Boolean.parseBoolean(value)
            } catch (e: Exception) {
                Log.e("YSharedPref", "failed to parse boolean value for key $key", e)
            }
        }
        return result
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val value = get(key) ?: ""
        // "12" gives 12. "abc" is logged and gives defaultValue, as does an empty or missing
        // value.
        return if (value.isNotEmpty()) parseInt(value, defaultValue) else defaultValue
    }

    private fun parseInt(value: String, defaultValue: Int): Int {
        var result = defaultValue
        try {
            result = value.toInt()
        } catch (e: NumberFormatException) {
            Log.e("YSharedPref", "qtw failed to parse value for key $value", e)
        }
        return result
    }

    fun getInt(key: String): Int {
        return getInt(key, -1)
    }

    fun putLong(key: String, value: Long) {
        put(key, value.toString())
    }

    fun getLong(key: String, defaultValue: Long): Long {
        var result = defaultValue
        val value = get(key)
        if (!value.isNullOrEmpty()) {
            try {
                result = value.toLong()
            } catch (e: NumberFormatException) {
                Log.e("YSharedPref", "qtw failed to parse $value as long, for key $key, ex : %s", e)
            }
        }
        return result
    }

    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    fun putIntArray(key: String, values: Array<Int>) {
        return putIntList(key, values.toList())
    }

    fun getIntArray(key: String): IntArray? {
        // Because the array passed in is empty, any stored data makes readIntArray allocate a new
        // array of exactly the list's size.
        return readIntArray(key, IntArray(0))
    }

    /**
     * 读取到 outValues 中，空间不足时新建数组；没有数据时返回 null
     */
    fun readIntArray(key: String, outValues: IntArray): IntArray? {
        var out = outValues
        var index = 0
        val intList = getIntList(key)

        return if (!intList.isNullOrEmpty()) {
            // A larger out array is reused, and only its first intList.size slots are written.
            // With an out array of size 5 and the list [1, 2], the result is [1, 2] followed by
            // the three old values.
            if (intList.size > out.size) {
                out = IntArray(intList.size)
            }
            for (`val` in intList) {
                out[index++] = `val`
            }
            out
        } else {
            null
        }
    }

    fun putIntList(key: String, list: List<Int>?) {
        // A null or empty list writes nothing and leaves any earlier value in place, so clearing
        // the key needs remove.
        if (!list.isNullOrEmpty()) {
            put(key, list.joinToString(separator = SEPARATOR))
        }
    }

    fun getIntList(key: String): List<Int>? {
        val value = get(key)
        if (value.isNullOrEmpty()) {
            return null
        } else {
            val strs = value.split(SEPARATOR)
            if (strs.isNotEmpty()) {
                val values = ArrayList<Int>()
                for (str in strs) {
                    try {
                        // Entries that fail to parse are logged and skipped, so both "1,a,3" and
                        // "1,,3" read as [1, 3].
                        values.add(Integer.parseInt(str))
                    } catch (e: NumberFormatException) {
                        Log.e(
                            "YSharedPref",
                            "qtw failed to parse value for key: $key, value: $str, exception: %s",
                            e
                        )
                    }
                }
                return values
            } else {
                return null
            }
        }
    }

    fun put(key: String, value: String) {
        mPref.edit().putString(key, value).apply()
    }

    fun get(key: String): String? {
        val result = mPref.getString(key, null)
        return result
    }

    fun remove(key: String) {
        mPref.edit().remove(key).apply()
    }

    fun clear() {
        mPref.edit().clear().apply()
    }

    fun getAll(): Map<String, *> {
        return mPref.getAll()
    }

    fun containsKey(key: String): Boolean {
        // An empty key returns false without querying the preferences.
        if (key.isEmpty()) {
            return false
        } else {
            val contains = mPref.contains(key)
            return contains
        }
    }

    fun putObject(key: String, obj: Any) {
        val str = Gson().toJson(obj)
        put(key, str)
    }

    fun getObject(key: String, className: Class<*>): Any {
        // Reads the JSON written by putObject and lets Gson build an instance of className. A new
        // Gson is created on each call, as in putObject.
        return Gson().fromJson(getString(key, ""), className)
    }

    companion object YSharedPrefCompanion {
        private const val TAG = "YSharedPref"
        private const val SEPARATOR = ","
    }
}
