/*
 * Saves the IPC role and the target app name in a private preferences file, and holds a
 * process-wide singleton and a Hermes connection flag. init must be called before instance is
 * read. The companion's HermesListener sets hermesConnected on connect callbacks and clears it on
 * disconnect callbacks.
 */
package com.yy.mobile.ipc

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.teldafen.ipcapi.HermesListener
import com.teldafen.ipcapi.HermesService

class IpcApiPrefs(pref: SharedPreferences) : YSharedPref(pref) {
    companion object {

        /**
         * Null until init runs; volatile so other threads see the assignment.
         */
        @Volatile
        @JvmField
        public var instance: IpcApiPrefs? = null

        /**
         * Key names can be changed through the setters below; changing one afterwards makes reads
         * and writes use a different slot and leaves earlier values under the old key.
         */
        private var ipcApiSettingKey = "PREF_IPC_API_SETTING"
        private var connectAppSettingKey = "PREF_IPC_API_CONNECT_APP_SETTING"

        @JvmField
        public var hermesConnected = false

        private val hermesListener = object : HermesListener() {
            override fun onHermesConnected(service: Class<out HermesService>?) {
                Log.i("IPCApiBridge", "onServiceConnected success")
                hermesConnected = true
            }

            override fun onHermesDisconnected(service: Class<out HermesService>?) {
                Log.i("IPCApiBridge", "onHermesDisconnected")
                hermesConnected = false
            }
        }

        fun getIPCListener():HermesListener{
            return hermesListener
        }

        public fun getPREF_IPC_API_SETTING(): String {
            return ipcApiSettingKey
        }

        public fun setPREF_IPC_API_SETTING(PREF_IPC_API_SETTING: String) {
            ipcApiSettingKey = PREF_IPC_API_SETTING
        }

        public fun getPREF_IPC_API_CONNECT_APP_SETTING(): String {
            return connectAppSettingKey
        }

        public fun setPREF_IPC_API_CONNECT_APP_SETTING(PREF_IPC_API_CONNECT_APP_SETTING: String) {
            connectAppSettingKey = PREF_IPC_API_CONNECT_APP_SETTING
        }

        @Synchronized
        @JvmStatic
        public fun init(context: Context) {
            // Because init is synchronized, repeated calls keep the first instance.
            if (instance == null) {
                val ipcPref: SharedPreferences = context.getSharedPreferences("IPCSharedPref", Context.MODE_PRIVATE)
                instance = IpcApiPrefs(ipcPref)
            }
        }
    }

    public fun setIpcApiSetting(ipcSetting: IpcApiSetting) {
        // Stored as the enum ordinal, so reordering IpcApiSetting changes what saved values mean.
        putInt(ipcApiSettingKey, ipcSetting.ordinal)
    }

    public fun setConnectAppName(connectAppName: String) {
        putString(connectAppSettingKey, connectAppName)
    }

    public fun getIpcApiSetting(): IpcApiSetting {
        val temp = getInt(ipcApiSettingKey, -1)
        // A missing value reads as -1, and any number outside the enum's ordinal range also falls
        // back to None.
        if (temp > -1 && temp < IpcApiSetting.values().size) {
            return IpcApiSetting.values()[temp]
        }
        return IpcApiSetting.None
    }

    public fun getIpcApiConnectApp(): String {
        return getString(connectAppSettingKey, "")
    }
}
