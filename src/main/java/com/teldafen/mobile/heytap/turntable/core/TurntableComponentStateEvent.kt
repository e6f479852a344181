/*
 * Event saying whether the turntable is running, false by default, with its own toString.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableComponentStateEvent(val isRunningTurntable: Boolean = false) {

    override fun toString(): String {
        return "TurntableComponentState(isRunningTurntable=$isRunningTurntable)"
    }
}
