/*
 * Adds a mutable uid, default 0, which transitions copy between states separately from currentUid.
 */
package com.teldafen.mobile.magnet.core.state

abstract class UidState : LoginState() {
    var uid: Long = 0
}
