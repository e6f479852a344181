/*
 * Recomputes an MVP flag as 1 or 0 on each update(); starting at -1 makes the first update count
 * as a change.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkState

class MvpMode {

    private val currentStateDelegate = MvpModeProperty(-1)
    var mCurrentState by currentStateDelegate

    fun update() {
        mCurrentState = if (ChannelPkState.isMvp()) 1 else 0
    }

}
