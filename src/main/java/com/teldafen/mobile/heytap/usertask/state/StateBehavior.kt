/*
 * Per-state behaviour for the box entry: render, handle a click, and react to animation pause
 * events.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.BoxEntryView

interface StateBehavior {
    fun show(context: StateContext, view: BoxEntryView)
    fun click(context: StateContext, view: BoxEntryView)
    fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView)
}
