/*
 * Core service contract to request the turntable enter state and read its icon URL.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.garvato.core.CoreService

interface TurntableCore : CoreService {

    fun queryTurntableEnterState()
    fun getTurntableEnterIconUrl(): String
}
