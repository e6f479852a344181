/*
 * Exposes string settings stored in the "MAGNET" SharedPreferences file as delegated properties.
 * Each property has its own delegate with a memory cache that is filled on the first read and on
 * every write, so later reads come from memory.
 */
package com.teldafen.mobile.magnet.core.state

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceStore(val context: Context) {
    /**
     * Defaults to "0" so an unset uid parses as 0, while the other keys default to empty strings.
     */
    var lastLoginUid: String by PreferenceProperty("MAGNET_UID", "0")

    var lastCredit: String by PreferenceProperty("MAGNET_CREDIT")

    var appId: String by PreferenceProperty("MAGNET_APP_ID")

    var appkey: String by PreferenceProperty("MAGNET_APP_KEY")

    var thirdPartyInfo: String by PreferenceProperty("MAGNET_THIRD_PARTY")

    private inner class PreferenceProperty(
        private val key: String,
        private val defaultValue: String = ""
    ) : ReadWriteProperty<Any, String> {
        @Volatile private var cachedValue: String? = null

        private val prefs: SharedPreferences = context.getSharedPreferences("MAGNET", Context.MODE_PRIVATE)

        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return read(thisRef, property)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            write(thisRef, property, value)
        }

        fun read(thisRef: Any, property: KProperty<*>): String {
            // Once a value is cached, this delegate never reads the file again, so values written
            // through another PreferenceStore instance are not seen here.
            return cachedValue ?: run {
                // A null from getString also falls back to the default.
                val value = prefs.getString(key, defaultValue) ?: defaultValue
                cachedValue = value
                value
            }
        }

        fun write(thisRef: Any, property: KProperty<*>, value: String) {
            // 更新缓存
            cachedValue = value
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so no write result is reported.
            prefs.edit().putString(key, value).apply(); // 异步写入SP
        }
    }
}
