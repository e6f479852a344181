/*
 * Bus event; when isCreate is true, TurntableCoreImpl re-queries the turntable enter state.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableBeadCreatedEvent(val isCreate: Boolean = false) {

    override fun toString(): String {
        return "TurntableBeadIsCreated(isCreate=$isCreate)"
    }
}
