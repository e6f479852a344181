package com.yy.mobile.miapi

/**
 * Device facts the host asks of the live SDK.
 */
interface MI2YYDeviceAction {
    fun getHdid(): String
}
