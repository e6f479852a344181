/*
 * Wraps another KindStorage so that reads check CustomValueStore first. When a key has a custom
 * value, that value is returned and the default is ignored; otherwise the call goes to the wrapped
 * storage. Writes always go straight to the wrapped storage. Construction initializes
 * CustomValueStore and SettingStorage. It then compares the recorded environment with
 * KindsManager.mDebugEnv and, on a mismatch, clears SettingStorage and calls deleteAllTable before
 * recording the current environment. isDebug always returns false.
 */
package com.duowan.kindsActivity

import android.content.Context
import com.duowan.kindsActivity.sqlite.AbTestDbManager
import com.duowan.kindsActivity.util.CustomValueStore
import com.duowan.kindsActivity.util.SettingStorage
import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.KindsManager

class SettingActivityStorage(context: Context, storage: KindStorage) : BaseKindStorage(storage) {

    companion object {
        const val TAG = "SettingActivityStorage"
    }

    /**
     * The custom value is cast with as, so a key whose custom value is not an Int throws
     * ClassCastException instead of falling back to defaultValue or storage; getString and
     * getBoolean follow the same pattern.
     */
    override fun getInt(key: String, defaultValue: Int, paramId: String): Int {
        return if (CustomValueStore.isCustomValueWithKey(key)) CustomValueStore.getCustomValueWithKey(
            key
        ) as Int else storage.getInt(key, defaultValue, paramId)
    }

    override fun getString(key: String, defaultValue: String): String {
        return if (CustomValueStore.isCustomValueWithKey(key)) CustomValueStore.getCustomValueWithKey(
            key
        ) as String else storage.getString(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (CustomValueStore.isCustomValueWithKey(key)) CustomValueStore.getCustomValueWithKey(
            key
        ) as Boolean else storage.getBoolean(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        storage.putInt(key, value)
    }

    override fun putString(key: String, value: String) {
        storage.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        storage.putBoolean(key, value)
    }

    override fun isDebug(): Boolean {
        return false
    }

    init {
        CustomValueStore.init(context)
        SettingStorage.init(context)
        // Stored settings and tables are cleared when the environment differs from the last run
        val enviroment: String =
            SettingStorage.getLastEnviroment("ENVIROMENT_TYPE")
        if (KindsManager.mDebugEnv) {
            // Example: the last run recorded "RELEASE" and mDebugEnv is now true, so "RELEASE" !=
            // "DEBUG" clears the data and records "DEBUG"; the next debug launch matches and
            // nothing is cleared.
            if (enviroment != "DEBUG") {
                SettingStorage.clearSp()
                AbTestDbManager.getInstance(context).deleteAllTable()
            }
            // Written after the check in both cases, so the next construction compares against
            // this run's environment.
            SettingStorage.putLastEnviroment("ENVIROMENT_TYPE", "DEBUG")
        } else {
            if (enviroment != "RELEASE") {
                SettingStorage.clearSp()
                AbTestDbManager.getInstance(context).deleteAllTable()
            }
            SettingStorage.putLastEnviroment("ENVIROMENT_TYPE", "RELEASE")
        }
    }
}
