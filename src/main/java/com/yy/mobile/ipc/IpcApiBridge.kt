/*
 * Sets up the IPC layer in two phases. init creates both preference stores and the IpcApi.
 * initAsync then reads the saved role and the connected app name and acts on them. initAsync does
 * nothing unless IpcApiPrefs.init has already run, because it works through the shared instance
 * that init creates.
 */
package com.yy.mobile.ipc

import android.content.Context
import com.teldafen.ipcapi.IpcApi
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.util.log.MLog

object IpcApiBridge {
    private var TAG = "IPCApiBridge"

    fun init(context: Context) {
        IpcApiPrefs.init(context)
        IpcSettingPref.init(context)
        IpcApi.init(context)
    }

    fun initAsync(context: Context){
        val ipcApiPrefs = IpcApiPrefs.instance
        ipcApiPrefs?.let {
            val ipcApiConnectApp = it.getIpcApiConnectApp()
            val ipcSetting = it.getIpcApiSetting()
            when (ipcSetting) {
                IpcApiSetting.None -> MLog.info(TAG, "init None")
                IpcApiSetting.Clinet -> {
                    MLog.info(TAG, "init Client")
                    IpcApi.setHermesListener(IpcApiPrefs.getIPCListener())
                    // The client role connects to the saved app name, which is an empty string if
                    // none was stored.
                    IpcApi.connectApp(context, ipcApiConnectApp)
                }
                IpcApiSetting.Server -> {
                    MLog.info(TAG, "init Server")
                    // The server role ends any active Magnet login.
                    if (Magnet.isLogin()) {
                        Magnet.logout()
                    }
                }
                else -> {
                }
            }
        }
    }
}
