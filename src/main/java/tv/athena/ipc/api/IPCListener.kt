package tv.athena.ipc.api

/**
 * Told when a remote IPC service is connected.
 */
abstract class IPCListener {

    open fun onServiceConnected(service: Class<out IPCService>) {
    }
}
