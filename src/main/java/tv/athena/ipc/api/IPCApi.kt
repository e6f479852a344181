/*
 * Declares the contract that the IPC facade delegates to: connecting and disconnecting IPCService
 * subclasses, tracking their connection state, notifying IPCListener objects, and creating or
 * fetching instances of registered classes, either locally or inside a named service. IPC gets one
 * implementation through AxisService and calls isConnected(service) before newInstanceInService or
 * getInstanceInService. When the service is not connected, IPC adds a listener, calls connectApp,
 * and builds the instance once the listener reports that service.
 */
package tv.athena.ipc.api

import android.content.Context
import android.os.Binder

interface IPCApi {
    /**
     * Return IPC  context
     */
    fun getContext(): Context

    /**
     * Return [IPCService] binder object
     */
    fun getBinder(): Binder

    /**
     * Testing local process connection IPC
     */
    fun isConnected(): Boolean

    /**
     * Per-service check; IPC uses it to choose between creating the instance right away and
     * connecting first.
     */
    fun isConnected(service: Class<out IPCService>): Boolean

    fun addIPCListener(listener: IPCListener)

    /**
     * IPC calls this from inside the listener's own onServiceConnected callback.
     */
    fun removeIPCListener(listener: IPCListener)

    /**
     * IPC initialization
     */
    fun init(context: Context)

    /**
     * Bind the default IPC Service
     */
    fun connect(context: Context)

    /**
     * Bind a specified IPC Service
     */
    fun connect(context: Context, service: Class<out IPCService>)

    /**
     * connect app
     */
    fun connectApp(context: Context, packageName: String)

    /**
     * Unlike the other connectApp overloads, this one accepts a null packageName, and IPC passes
     * its optional packageName straight through.
     */
    fun connectApp(context: Context, packageName: String?, service: Class<out IPCService>)

    fun connectApp(context: Context, packageName: String, serviceName: String)

    fun disconnect(context: Context, service: Class<out IPCService>)

    /**
     * disconnect all IPC Service
     */
    fun disconnect(context: Context)
    /**
     * 如果不创建服务直接获取一个指定的实例 使用本方法。
     *
     * @param clazz 创建的 IPC
     * @param parameters 函数参数
     */

    fun <T : Any> newInstance(clazz: Class<T>, vararg parameters: Any): T?
    fun <T : Any> newInstanceInService(
        service: Class<out IPCService>,
        clazz: Class<T>,
        vararg parameters: Any
    ): T?

    fun <T : Any> getInstance(clazz: Class<T>, vararg parameters: Any): T?
    fun <T : Any> getInstanceInService(
        service: Class<out IPCService>,
        clazz: Class<T>,
        vararg parameters: Any
    ): T?

    fun <T : Any> getInstanceWithMethodName(
        clazz: Class<T>,
        methodName: String,
        vararg parameters: Any
    ): T?

    fun <T : Any> getInstanceWithMethodNameInService(
        service: Class<out IPCService>,
        clazz: Class<T>,
        methodName: String,
        vararg parameters: Any
    ): T?

    fun <T : Any> getUtilityClass(clazz: Class<T>): T?
    fun <T : Any> getUtilityClassInService(
        service: Class<out IPCService>,
        clazz: Class<T>
    ): T?


    fun register(clazz: Class<*>)
}
