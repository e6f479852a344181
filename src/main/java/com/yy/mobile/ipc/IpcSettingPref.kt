/*
 * Stores the IPC API setting and the connected app name in a private preferences file named
 * IPCSharedPref, using the string-based storage of YSharedPref. The companion also holds a
 * connected flag, which the shared hermesListener sets on connect and clears on disconnect. It
 * also holds the preference keys, which can be replaced before use.
 */
package com.yy.mobile.ipc

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.teldafen.ipcapi.HermesListener
import com.teldafen.ipcapi.HermesService
import java.util.concurrent.atomic.AtomicBoolean

class IpcSettingPref(pref: SharedPreferences) : YSharedPref(pref) {
    fun setSetting(ipcApiSetting: IpcApiSetting) {
        // Persists the enum's ordinal, so reordering the IpcApiSetting constants changes what
        // values already stored mean.
        this.putInt(IpcSettingPref.Companion.getSettingKey(), ipcApiSetting.ordinal)
    }

    fun setConnectAppName(connectAppName: String) {
        this.putString(IpcSettingPref.Companion.getConnectAppKey(), connectAppName)
    }

    val setting: IpcApiSetting
        get() {
            // Both -1, returned when the key is missing or unparseable, and any ordinal at or past
            // the number of constants map to None.
            val ordinal = this.getInt(IpcSettingPref.Companion.getSettingKey(), -1)
            return if (ordinal > -1 && ordinal < IpcApiSetting.values().size) {
                IpcApiSetting.values()[ordinal]
            } else {
                IpcApiSetting.None
            }
        }
    val connectAppName: String
        get() = this.getString(IpcSettingPref.Companion.getConnectAppKey(), "")

    companion object {
        @JvmField
        var connected = false

        @JvmField
        @Volatile
        var initialized: AtomicBoolean = AtomicBoolean(false)
        // Changing these keys through the setters redirects later reads and writes. Values under
        // the old key stay in the file but are no longer read.
        private var settingKey: String = "PREF_IPC_API_SETTING"
        private var connectAppKey: String = "PREF_IPC_API_CONNECT_APP_SETTING"
        // Reading it before init throws UninitializedPropertyAccessException. Java reads it as
        // the static field IpcSettingPref.sharedInstance.
        lateinit var sharedInstance: IpcSettingPref
        private val hermesListener: HermesListener = object : HermesListener() {
            public override fun onHermesConnected(clazz: Class<out HermesService?>?) {
                Log.i("IPCApiBridge", "onServiceConnected success")
                IpcSettingPref.Companion.connected = true
            }

            public override fun onHermesDisconnected(clazz: Class<out HermesService?>?) {
                Log.i("IPCApiBridge", "onHermesDisconnected")
                IpcSettingPref.Companion.connected = false
            }
        }

        fun setSettingKey(s: String) {
            settingKey = s
        }

        fun getSettingKey(): String {
            return settingKey
        }

        fun setConnectAppKey(s: String) {
            connectAppKey = s
        }

        fun getConnectAppKey(): String {
            return connectAppKey
        }

        fun getHermesListener(): HermesListener {
            return hermesListener
        }

        /**
         * 只有第一次调用会创建共享实例
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            // compareAndSet inside @Synchronized makes the first call win. Later calls, even with
            // another Context, keep the existing instance.
            if (initialized.compareAndSet(false, true)) {
                val defaultSharedPreferences = context.getSharedPreferences("IPCSharedPref", Context.MODE_PRIVATE)
                sharedInstance = IpcSettingPref(defaultSharedPreferences)
            }
        }
    }
}
