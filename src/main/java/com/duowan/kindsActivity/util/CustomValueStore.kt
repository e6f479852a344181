package com.duowan.kindsActivity.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Values set by hand for single kind keys in the debug settings. A key that holds a value here
 * shadows the experiment's stored value (see SettingActivityStorage); the value keeps the type it
 * was stored with.
 */
@SuppressLint("StaticFieldLeak")
object CustomValueStore {
    private const val PREFS_NAME = "SP_KINDS_CUSTOM_VALUES"

    private lateinit var customSp: SharedPreferences

    fun init(context: Context) {
        customSp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isCustomValueWithKey(key: String): Boolean {
        return customSp.contains(key)
    }

    fun getCustomValueWithKey(key: String): Any? {
        return customSp.all[key]
    }
}
