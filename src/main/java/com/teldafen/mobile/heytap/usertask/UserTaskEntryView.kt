/*
 * View contract for the task entry: takes the state to render, entry visibility, and animation
 * pause events.
 */
package com.teldafen.mobile.heytap.usertask

import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.state.StateBehavior
import com.yy.mobile.mvp.MvpView

interface UserTaskEntryView : MvpView {
    fun setState(state: StateBehavior)
    fun showEntry(show: Boolean)
    fun pauseAnimation(event: PauseAnimationEvent)
}
