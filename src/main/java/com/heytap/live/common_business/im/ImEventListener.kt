package com.heytap.live.common_business.im

/**
 * Connection events of the IM SDK that LiveTIMManager forwards to each registered listener;
 * subclasses override only the events they handle.
 */
abstract class ImEventListener {

    open fun onConnecting() {}

    open fun onConnected() {}

    open fun onDisconnected(code: Int, desc: String?) {}

    open fun onKickedOffline() {}

    open fun onUserSigExpired() {}
}
