/*
 * Connects API classes to the IpcApi layer, with the role taken from IpcApiPrefs.instance. In
 * Server mode, registerIpc registers implementation classes found through ImplRegistry. In Clinet
 * mode, getApi asks IpcApi for an instance once hermesConnected is set. Both paths log and swallow
 * exceptions, so callers get null rather than a throw.
 */
package com.yy.mobile.bridge;

import android.util.Log;

import com.teldafen.ipcapi.IpcApi;
import com.teldafen.ipcapi.util.ClassIdResolver;
import com.yy.mobile.ipc.IpcApiPrefs;
import com.yy.mobile.ipc.IpcApiSetting;

public class RepluginBridge2 {

    /**
     * Cleared by the first server-mode registerIpc call, so the bulk pass over ImplRegistry's keys
     * runs once; later calls register only their argument.
     */
    private static volatile boolean firstRegister = true;

    public static <T> T registerIpc(Class<T> apiClass) {

        try {
            if (IpcApiPrefs.instance != null &&

                    IpcApiPrefs.instance.getIpcApiSetting() ==
                            IpcApiSetting.Server) {

                if(firstRegister) {
                    firstRegister = false;

                    // Each key has its own try/catch, so one failing class does not stop the rest.
                    // On this call the argument is registered only if it is among the keys.
                    for(Class tempClass: ImplRegistry.getClassMap().keySet()) {
                        Log.i("RepluginBridge", "tempClass = " + tempClass);
                        try {
                            realRegister(tempClass);
                        } catch (Exception e) {
                            Log.e("RepluginBridge", "registerIpc", e);
                        }
                    }
                } else {
                    realRegister(apiClass);
                }
            }
        } catch (Exception e){
            Log.e("RepluginBridge", "registerIpc", e);
        }

        // Every path returns null; callers use this method for its registration side effect.
        return null;
    }

    /**
     * Registers the runtime class of the object ImplRegistry returns, not apiClass itself, and
     * skips classes for which ClassIdResolver yields no id.
     */
    private static <T> void realRegister(Class<T> apiClass) {
        String classId = ClassIdResolver.getClassId(apiClass);
        if (classId != null) {
            Object o = ImplRegistry.getImpl(apiClass);
            IpcApi.register(o.getClass());
            Log.i("RepluginBridge", "register,ipc clazz:" + o.getClass());
        }
    }

    public static <T> T getApi(Class<T> clazz) {

        T ret = null;

        if (IpcApiPrefs.instance != null) {

            try {
                if (IpcApiPrefs.instance.getIpcApiSetting() == IpcApiSetting.Clinet) {
                    String classId = ClassIdResolver.getClassId(clazz);

                    // Both a class id and the hermesConnected flag are required; otherwise ret
                    // stays null.
                    if (classId != null && IpcApiPrefs.hermesConnected) {
                        ret = IpcApi.newInstance(clazz);

                        if (ret != null) {
                            Log.i("RepluginBridge", "getIPCApi,clazz:" + clazz + " of instance is" + ret);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("RepluginBridge", "getApi", e);
            }
        }

        return ret;
    }
}
