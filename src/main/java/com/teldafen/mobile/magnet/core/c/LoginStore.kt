/*
 * Persists login fields as strings in the MAGNET SharedPreferences file through delegated
 * properties. Each property keeps its own in-memory cache, and the state classes write to it on
 * transitions.
 */
package com.teldafen.mobile.magnet.core.c

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LoginStore(val context: Context) {

    private val lastLoginUidStore = PreferenceProperty("MAGNET_UID", "0")
    var lastLoginUid: String by lastLoginUidStore

    private val lastCreditStore = PreferenceProperty("MAGNET_CREDIT")
    var lastCredit: String by lastCreditStore

    private val appIdStore = PreferenceProperty("MAGNET_APP_ID")
    var appId: String by appIdStore

    private val appKeyStore = PreferenceProperty("MAGNET_APP_KEY")
    var appkey: String by appKeyStore

    private val thirdPartyInfoStore = PreferenceProperty("MAGNET_THIRD_PARTY")
    var thirdPartyInfo: String by thirdPartyInfoStore

    /**
     * Reads go to preferences only until a value is cached. Writes update the cache first, then
     * save asynchronously with apply, so a read right after a write sees the new value.
     */
    private inner class PreferenceProperty(
        private val key: String,
        private val defaultValue: String = ""
    ) : ReadWriteProperty<Any, String> {

        @Volatile
        private var cachedValue: String? = null
        /**
         * Every property opens the same MAGNET preferences file.
         */
        private val prefs = context.getSharedPreferences(
            "MAGNET",
            Context.MODE_PRIVATE
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            var value = cachedValue
            if (value == null) {
                value = prefs.getString(key, defaultValue)
                cachedValue = value
            }
            // getString returns the non-null default when the key is absent.
            return value!!
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            cachedValue = value
            prefs.edit().putString(key, value).apply()
        }

    }

}
