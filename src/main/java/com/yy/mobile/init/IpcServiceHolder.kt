/*
 * Holds two IPCService references, main and sub, which other code sets and reads. Each getter
 * returns null until its setter has been called, and processSuffix returns the constant ":small".
 */
package com.yy.mobile.init

import tv.athena.ipc.api.IPCService

object IpcServiceHolder {
    private var mainService : IPCService? = null
    private var subService : IPCService? = null

    private val PROCESS_SUFFIX = ":small"

    val processSuffix: String
        get() = PROCESS_SUFFIX

    fun setMainService(service: IPCService?) {
        mainService = service
    }

    fun getMainService(): IPCService? {
        return mainService
    }

    fun setSubService(service: IPCService?) {
        subService = service
    }

    fun getSubService(): IPCService? {
        return subService
    }
}
