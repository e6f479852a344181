/*
 * Task-list state: renders the list look, with a dot only for TASK_LIST_WITH_DOT, and passes its
 * own entry state to the dialog.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.BoxEntryView

class TaskListState(private val info: EntryInfo) : StateBehavior {

    override fun show(context: StateContext, view: BoxEntryView) {
        view.taskList(info.state == EntryState.TASK_LIST_WITH_DOT)
    }

    override fun click(context: StateContext, view: BoxEntryView) {
        // Unlike the other states, the dialog gets the entry's own state, so with and without dot
        // stay distinct.
        context.showMyTaskDialog(info.id, info.state, 0)
    }

    override fun toString(): String {
        return "TaskListState(info=$info)"
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) {
    }
}
