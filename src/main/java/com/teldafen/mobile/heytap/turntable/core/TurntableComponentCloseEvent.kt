/*
 * Event carrying a close flag, true by default, with its own toString.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableComponentCloseEvent(val isClose: Boolean = true) {

    override fun toString(): String {
        return "TurntbaleComponentClose(isClose=$isClose)"
    }
}
