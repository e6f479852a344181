/*
 * Connects API classes to an IPC layer according to the process's IPC setting. On the server side
 * it registers an implementation class; on the client side it obtains an instance. Neither path
 * acts until the IPC settings are initialised.
 */
package com.yy.mobile.service;

import android.util.Log;

import com.teldafen.ipcapi.IpcApiManager;
import com.teldafen.ipcapi.util.IpcApiUtils;
import com.yy.mobile.ipc.IpcApiSetting;
import com.yy.mobile.ipc.IpcSettingPref;

public class RepluginBridge {

    private static final String TAG = "RepluginBridge";

    /**
     * Always returns null, since its effect is the registration itself. It acts only when the
     * setting is Server and the class has IPC info, and any exception is logged and swallowed.
     */
    public static <T> T registerIpcApi(Class<T> clazz) {
        try {
            if (IpcSettingPref.initialized.get() && IpcSettingPref.sharedInstance.getSetting() == IpcApiSetting.Server) {
                if (IpcApiUtils.getIpcApiInfo(clazz) != null) {
                    Object ipcApiObje = IpcApiImplFactory.create(clazz);
                    IpcApiManager.register(ipcApiObje.getClass());
                    Log.i(TAG, "register,ipc clazz:" + ipcApiObje.getClass());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "registerIpc", e);
        }
        return null;
    }

    /**
     * Returns null unless the settings are initialised, the setting is Clinet, the class has IPC
     * info, the connected flag is set and an instance is created.
     */
    public static <T> T getIpcApi(Class<T> clazz) {
        if (IpcSettingPref.initialized.get()) {
            try {
                if (IpcSettingPref.sharedInstance.getSetting() == IpcApiSetting.Clinet) {
                    if (IpcApiUtils.getIpcApiInfo(clazz) != null && IpcSettingPref.connected) {
                        Object obj = IpcApiManager.newInstance(clazz);
                        if (obj != null) {
                            Log.i(TAG, "getIPCApi,clazz:" + clazz + " of instance is" + obj);
                            // This is an unchecked generic cast, so a wrong type surfaces as a
                            // ClassCastException at the caller's assignment, not here.
                            T t = (T) obj;
                            return t;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getApi", e);
            }
        }
        return null;
    }

}
