/*
 * Wraps one SharedPreferences. Writes go through putString and are applied asynchronously by
 * apply(); reads go straight to the preferences.
 */
package tv.athena.util.pref

import android.content.SharedPreferences

/**
 * Key-value storage over one SharedPreferences file.
 */
open class BasePref(private val sp: SharedPreferences) {

    open fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * Calls the open putString, so a subclass that overrides putString also changes put.
     */
    fun put(key: String, value: String) {
        putString(key, value)
    }

    /**
     * Null when the key is absent.
     */
    fun getString(key: String): String? = sp.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    fun contain(key: String): Boolean = sp.contains(key)
}
