/*
 * Hands the IPCApi binder to clients that bind any IPCService subclass: onBind asks AxisService
 * for the IPCApi implementation and returns its binder.
 */
package tv.athena.ipc.api

import android.app.Service
import android.content.Intent
import android.os.IBinder
import tv.athena.core.axis.AxisService

/**
 * App and IPC Service interaction
 */
abstract class IPCService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return AxisService.getService(IPCApi::class.java)!!.getBinder()
    }

    /**
     * Ten empty concrete subclasses give distinct bindable classes, each with the onBind above.
     */
    class IPCService0 : IPCService()
    class IPCService1 : IPCService()
    class IPCService2 : IPCService()
    class IPCService3 : IPCService()
    class IPCService4 : IPCService()
    class IPCService5 : IPCService()
    class IPCService6 : IPCService()
    class IPCService7 : IPCService()
    class IPCService8 : IPCService()
    class IPCService9 : IPCService()
}
