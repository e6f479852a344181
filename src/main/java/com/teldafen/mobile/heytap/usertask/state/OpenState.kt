/*
 * Opened-box state: shows the open view and opens the task dialog marked OPEN, with no elapsed
 * seconds.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.BoxEntryView
import com.yy.mobile.util.log.MLog

class OpenState(val id: String) : StateBehavior {

    private companion object {
        private const val TAG = "OpenState"
    }

    /**
     * Reached from CloseState once the countdown ends; it never sets another state itself.
     */
    override fun show(context: StateContext, view: BoxEntryView) {
        MLog.info(TAG, "show $id")
        view.open()
    }

    override fun click(context: StateContext, view: BoxEntryView) {
        context.showMyTaskDialog(id, EntryState.OPEN, 0)
    }

    override fun toString(): String {
        return "OpenState(id='$id')"
    }

    /**
     * Pause events are ignored here.
     */
    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) {
    }
}
