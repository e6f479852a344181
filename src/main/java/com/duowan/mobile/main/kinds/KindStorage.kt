/*
 * Declares keyed put and get pairs for strings, ints and booleans, plus a debug check.
 */
package com.duowan.mobile.main.kinds

interface KindStorage {

    fun putString(key: String, value: String)

    fun getString(key: String, def: String): String

    fun putInt(key: String, value: Int)

    /**
     * Unlike the other getters, this one also takes an extra helper string.
     */
    fun getInt(key: String, def: Int, helper: String): Int

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, def: Boolean): Boolean

    fun isDebug(): Boolean

}
