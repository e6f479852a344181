/*
 * Revenge mode is 1 when the current match or the next match is a revenge match; it starts at -1
 * so the first check always posts.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules

class RevengeModeState {

    private var mCurrentState by RevengeModeObserver(-1)

    fun onModelChange() {
        mCurrentState = if (ChannelPkRankRules.isRevenge() || ChannelPkRankRules.isNextMatchRevenge()) 1 else 0
    }

}
