/*
 * Event carrying an open flag, true by default, with its own toString.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableComponentOpenEvent(val isOpen: Boolean = true) {

    override fun toString(): String {
        return "TurntableComponentOpen(isOpen=$isOpen)"
    }
}
