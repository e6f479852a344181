/*
 * Closed-box state: counts down, switches to OpenState when time runs out, and reports elapsed
 * seconds on click.
 */
package com.teldafen.mobile.heytap.usertask.state

import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.BoxEntryView
import com.yy.mobile.util.log.MLog

class CloseState(
    private val info: EntryInfo
) : StateBehavior {

    private companion object {
        private const val TAG = "CloseState"
    }

    override fun show(context: StateContext, view: BoxEntryView) {
        MLog.info(TAG, "show $info")
        // Remaining seconds; zero or less skips the countdown, which also avoids dividing by
        // totalSec when both are 0.
        val left = info.totalSec - info.currentSec
        if (left <= 0) {
            context.setState(OpenState(info.id))
        } else {
            // Integer percent, e.g. 120 of 300 seconds gives 40 with 180 left; 1 of 3 truncates to
            // 33.
            val progress = info.currentSec * 100 / info.totalSec
            MLog.info(TAG, "countDown $progress $left")
            view.countDown(progress, left) {
                MLog.info(TAG, "onComplete $info")
                context.setState(OpenState(info.id))
            }
        }
    }

    override fun click(context: StateContext, view: BoxEntryView) {
        // Converts the view's percent back to seconds, e.g. 40 of 300 gives 120, so the dialog
        // sees the live countdown position.
        val currentProgress = view.getProgress() * info.totalSec / 100
        context.showMyTaskDialog(info.id, EntryState.CLOSE, currentProgress.toInt())
    }

    override fun pauseAnimation(event: PauseAnimationEvent, view: BoxEntryView) {
        if (event.pause) {
            view.pauseAnimation()
        } else {
            view.resumeAnimation()
        }
    }

    override fun toString(): String {
        return "CloseState(info=$info)"
    }
}
