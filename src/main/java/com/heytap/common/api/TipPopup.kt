/*
 * Contract receiving an Event together with a MvpRankItemDataIsEndView tag and extra variadic
 * arguments.
 */
package com.heytap.common.api

import com.heytap.common.Event

interface TipPopup {
    fun onEvent(event: Event, tip: MvpRankItemDataIsEndView, vararg args: Any)
}
