/*
 * Declares a CoreService subtype exposing a readable label and a parameterless refresh call.
 */
package com.teldafen.mobile.heytap.api2

import com.garvato.core.CoreService

interface OppoHost : CoreService {
    val label: String
    fun refresh()
}
