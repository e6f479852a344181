package tv.athena.ipc.api

import android.content.Context
import tv.athena.core.axis.AxisService

object IPC {

    val ipcApi: IPCApi

    init {
        // Throws NullPointerException on first use of IPC if AxisService has no IPCApi; every
        // member below relies on ipcApi.
        ipcApi = AxisService.getService(IPCApi::class.java)!!
    }
    /**
     * 用户手动调用的初始化方法
     */
    fun init(context: Context) {
        ipcApi.init(context)
    }

    /**
     * IPC支持组件化,在组件初始化的时候进行注册
     */
    fun register(clazz: Class<*>) {
        ipcApi.register(clazz)
    }

    /**
     * Creates a new instance in the given service; if the service is not connected yet,
     * it is connected first and the instance is created once the connection is established.
     */
    @JvmOverloads
    fun <T : Any> safeNewInstance(context: Context, service: Class<out IPCService>,
        clazz: Class<T>, onSuccess: (T) -> Unit, onFailed: ((Exception) -> Unit)? = null, packageName: String? = null, vararg parameters: Any) {
        // When already connected, the instance is created and the callbacks run before this method
        // returns.
        if (ipcApi.isConnected(service)) {
            newInstance(service, clazz, onFailed, onSuccess, *parameters)
        } else {
            // The listener is added before connectApp so a connection reported during that call
            // still reaches it.
            val requested = service
            ipcApi.addIPCListener(object : IPCListener() {
                override fun onServiceConnected(service: Class<out IPCService>) {
                    if (service != requested) return
                    // Removed on the first connection of the requested service so onSuccess or
                    // onFailed runs at most once per call.
                    ipcApi.removeIPCListener(this)

                    newInstance(service, clazz, onFailed, onSuccess, *parameters)
                }
            })
            ipcApi.connectApp(context, packageName, service)
        }
    }

    /**
     * Gets an instance in the given service; if the service is not connected yet,
     * it is connected first and the instance is fetched once the connection is established.
     */
    @JvmOverloads
    fun <T : Any> safeGetInstance(
        context: Context,
        service: Class<out IPCService>,
        clazz: Class<T>,
        onSuccess: (T) -> Unit,
        onFailed: ((Exception) -> Unit)? = null,
        packageName: String? = null,
        vararg parameters: Any
    ) {
        // Same flow as safeNewInstance, but fetches an existing instance instead of creating one.
        if (ipcApi.isConnected(service)) {
            getInstance(service, clazz, onFailed, onSuccess, *parameters)
        } else {
            val requested = service
            ipcApi.addIPCListener(object : IPCListener() {
                override fun onServiceConnected(service: Class<out IPCService>) {
                    if (service != requested) return
                    ipcApi.removeIPCListener(this)
                    getInstance(service, clazz, onFailed, onSuccess, *parameters)
                }
            })
            ipcApi.connectApp(context, packageName, service)
        }
    }

    /**
     * @param service The IPC Service
     * @param clazz The IPC need init class
     * @param onFailed return the exception info if failure
     * @param onSuccess The operation on success
     * @param parameters The param of need init class
     */
    internal fun <T : Any> newInstance(service: Class<out IPCService>, clazz: Class<T>, onFailed: ((Exception) -> Unit)?, onSuccess: ((T) -> Unit), vararg parameters: Any) {
        // A null result is treated as an unregistered class; with onFailed null, the failure is
        // silently dropped.
        ipcApi.newInstanceInService(service, clazz, *parameters)?.let {
            onSuccess(it)
        } ?: onFailed?.invoke(Exception("IPC newInstance is null class not fount ,Have you forgotten to register the class?  IPC.register(*)"))
    }

    /**
     * @param service The IPC Service
     * @param clazz The IPC need init class
     * @param onFailed return the exception info if failure
     * @param onSuccess The operation on success
     * @param parameters The param of need init class
     */
    internal fun <T : Any> getInstance(
        service: Class<out IPCService>,
        clazz: Class<T>,
        onFailed: ((Exception) -> Unit)?,
        onSuccess: ((T) -> Unit),
        vararg parameters: Any
    ) {
        // A null result is treated as failure; with no onFailed, nothing is reported.
        ipcApi.getInstanceInService(service, clazz, *parameters)?.let {
            onSuccess(it)
        } ?: onFailed?.invoke(Exception("IPC getInstance is null class not fount ,Have you forgotten to register the class?  IPC.register(*)"))
    }

    fun connect(context: Context, service: Class<out IPCService>) {
        ipcApi.connect(context, service)
    }

    fun connectApp(context: Context, packageName: String?, service: Class<out IPCService>) {
        ipcApi.connectApp(context, packageName, service)
    }

    fun disconnect(context: Context, service: Class<out IPCService>) {
        ipcApi.disconnect(context, service)
    }

    fun isConnected(service: Class<out IPCService>): Boolean {
        return ipcApi.isConnected(service)
    }

}
