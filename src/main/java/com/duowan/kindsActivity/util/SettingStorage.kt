/*
 * Wraps one private SharedPreferences file in a process-wide singleton that stores integer group
 * selections per key, plus string cache and environment values. init must be called before any
 * other method, because settingSp is lateinit and otherwise throws
 * UninitializedPropertyAccessException. Integer writes use commit, which writes synchronously,
 * while string writes and clearSp use apply, which writes asynchronously.
 */
package com.duowan.kindsActivity.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.duowan.mobile.main.kinds.Logger

@SuppressLint("StaticFieldLeak")
object SettingStorage {
    private const val TAG = "NewSettingStorageUtil"
    private const val PREFS_NAME = "SP_NEW_SETTING_FEATURES_ACTIVITY"


    private lateinit var settingSp: SharedPreferences


    private var context: Context? = null

    fun init(context: Context) {
        SettingStorage.context = context
        settingSp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }


    @SuppressLint("ApplySharedPref")
    fun setSelectWithKey(key: String, index: Int) {
        Logger.i(TAG, "[setSelectWithKey] key = $key, index = $index")
        settingSp.edit().putInt(key, index).commit()
    }

    fun getCurrentGroupWithKey(key: String): Int {
        return settingSp.getInt(key, 0)
    }

    @SuppressLint("ApplySharedPref")
    fun setCurrentGroupWithKey(key: String, currentGroup: Int) {
        Logger.i(TAG, "[setCurrentGroupWithKey] key = $key, index = $currentGroup")
        settingSp.edit().putInt(key, currentGroup).commit();
    }

    fun isCustomValueWithKey(key: String): Boolean {
        // A missing key reads as 0, so only a stored value above zero counts as custom, which
        // DataParser2 relies on when restoring selections.
        val result = settingSp.getInt(key, 0) > 0
        Logger.d(TAG, "[isCustomValueWithKey] key = $key, result = $result")
        return result
    }

    fun getSelectIndex(key: String): Int {
        return settingSp.getInt(key, 0)
    }

    fun putCacheData(key: String, data: String) {
        settingSp.edit().putString(key, data).apply()
    }

    fun getCacheData(key: String): String {
        // Both a missing key and a null result map to the empty string.
        return settingSp.getString(key, "") ?: ""
    }

    fun putLastEnviroment(key: String, data: String) {
        settingSp.edit().putString(key, data).apply()
    }

    fun getLastEnviroment(key: String): String {
        return settingSp.getString(key, "") ?: ""
    }

    fun clearSp() {
        settingSp.edit().clear().apply()
    }

}
