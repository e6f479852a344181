/*
 * Rank mode is 1 when either source reports rank for the pk bar, and 0 otherwise.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules
import com.yy.mobile.channelpk.coremodule.ChannelPkState

class RankModeState {

    /**
     * It starts at -1, so the first call always posts.
     */
    private var mCurrentState by RankModeObserver(-1)

    fun onModelChange() {
        mCurrentState = if (ChannelPkState.isRankForPkBar() || ChannelPkRankRules.isRankForPkBar()) 1 else 0
    }

}
