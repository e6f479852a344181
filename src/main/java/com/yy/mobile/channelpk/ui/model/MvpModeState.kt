/*
 * Mvp mode is 1 or 0, and it starts at -1 so the first onModelChange always posts.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkState

class MvpModeState {

    var mCurrentState by MvpModeObserver(-1)

    fun onModelChange() {
        mCurrentState = if (ChannelPkState.isMvp()) 1 else 0
    }

}
