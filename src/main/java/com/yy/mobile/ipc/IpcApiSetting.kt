package com.yy.mobile.ipc

/**
 * The role of this process in the IPC between the apps: stored by its ordinal, so keep the order.
 */
enum class IpcApiSetting {
    None,
    Clinet,
    Server
}
