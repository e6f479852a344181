/*
 * State for an entry with no task: shows the empty view and opens the dialog with zero seconds.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.BoxEntryView

class EmptyState(
    val id: String
) : StateBehavior {
    /**
     * Renders the empty look; there is no follow-up transition from this state.
     */
    override fun show(context: StateContext, view: BoxEntryView) {
        view.empty()
    }

    override fun click(context: StateContext, view: BoxEntryView) {
        context.showMyTaskDialog(id, EntryState.EMPTY, 0)
    }

    override fun toString(): String {
        return "EmptyState(id='$id')"
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) {
        // do nothing
    }
}
