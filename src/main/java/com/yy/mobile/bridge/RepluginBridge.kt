/*
 * Registers an implementation both in the local ImplRegistry and with RepluginBridge2. getApi uses
 * RepluginBridge2's result first, and falls back to the locally registered lazy factory only when
 * that result is null.
 */
package com.yy.mobile.bridge

import android.util.Log

object RepluginBridge {
    private var TAG = "RepluginBridge"

    fun <T> register(clazz: Class<T>, lazyInitialize: () -> T) {
        Log.i(TAG, "register,clazz:$clazz")
        ImplRegistry.addImpl(clazz, lazyInitialize)
        RepluginBridge2.registerIpc(clazz)
    }

    fun <T> getApi(clazz: Class<T>): T? {
        Log.i(TAG, "getApi,clazz:$clazz")
        //优先Ipc获取，不存在再从本地注册的实现获取
        return RepluginBridge2.getApi(clazz) ?: ImplRegistry.getImpl(clazz)
    }
}
