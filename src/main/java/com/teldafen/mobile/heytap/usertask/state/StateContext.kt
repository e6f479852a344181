/*
 * Owner of the current state, letting states switch it and open the task dialog.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.EntryState

interface StateContext {
    fun setState(state: StateBehavior)
    fun showMyTaskDialog(id: String, state: EntryState, currentSec: Int)
}
