/*
 * Backs a Kotlin var with one SharedPreferences key of type Boolean, Int, Long, Float or String.
 * The type is chosen from the default value's runtime type. The first read loads the value and
 * caches it, so later reads never touch storage. A write updates the cache and saves only when the
 * value differs from the cache. The cache belongs to each delegate instance, so changes made
 * elsewhere to the same key after the first read are not seen.
 */
package com.yy.mobile.util

import android.content.Context
import android.content.SharedPreferences
import com.yy.mobile.pref2.PrefHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharePreference Property.
 *
 * Use it like this:
 * <pre><code>
 *  var sp_shareString: String by SharedPreferenceProperty(sharedPreferences = yourSp, key = "shareString", defaultValue = "haha")
 *  var shareString: String by SharedPreferenceProperty("aa", "shareString", "haha")
 *  var shareString: String by SharedPreferenceProperty("bb", "shareString", "haha")
 *  shareString = "haha"
 * </code></pre>
 */
class SharedPreferenceProperty<VALUE : Any>(
        private val sharedPreferences: SharedPreferences = PrefHelper.getDefaultPrf(),
        private val key: String,
        private val defaultValue: VALUE)
    : ReadWriteProperty<Any?, VALUE> {

    /**
     * Use sharedPreferenceName to create the SharedPreferenceProperty.
     */
    constructor(
            sharedPreferenceName: String,
            key: String,
            defaultValue: VALUE
    ) : this(
            PrefHelper.getSharedPreferences(null, sharedPreferenceName, Context.MODE_PRIVATE),
            key,
            defaultValue
    )

    /**
     * Cache value
     */
    private var cachedValue: VALUE? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): VALUE {
        // A cache miss reads from storage once and keeps the result for every later call.
        return cachedValue ?: readValue().also {
            cachedValue = it
        }
    }

    private fun readValue(): VALUE {
        @Suppress("UNCHECKED_CAST")
        return with(sharedPreferences) {
            // The getter is picked by the default's type, not by what is stored; e.g. a default of
            // 0 always reads through getInt.
            when (defaultValue) {
                is Boolean -> getBoolean(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Long -> getLong(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                is String -> getString(key, defaultValue)
                else -> throw IllegalArgumentException("SharedPreferences can't store the type '${defaultValue.javaClass}'")
            }
                    as VALUE
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: VALUE) {
        // Before any read the cache is null, so the first write is always saved, even if storage
        // already holds that value.
        if (cachedValue != value) {
            cachedValue = value
            // apply() saves in the background, while the cache is already updated for the next
            // read.
            with(sharedPreferences.edit()) {
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    else -> throw IllegalArgumentException("SharedPreferences can't store the type '${value.javaClass}'")
                }
                        .apply()
            }
        }
    }
}
