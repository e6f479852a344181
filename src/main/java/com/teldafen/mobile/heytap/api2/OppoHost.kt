package com.teldafen.mobile.heytap.api2

import com.garvato.core.CoreMarker

/**
 * Core-marked host contract exposing a display label and a refresh action.
 */
interface OppoHost : CoreMarker {
    val label: String
    fun refresh()
}
