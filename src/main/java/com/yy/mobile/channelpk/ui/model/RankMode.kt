/*
 * On update(), sets a rank flag to 1 if ChannelPkState or ChannelPkRankRules reports rank for the
 * PK bar, else 0.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkState
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules

class RankMode {

    private val currentStateDelegate = RankModeProperty(-1)
    private var mCurrentState by currentStateDelegate

    fun update() {
        mCurrentState = if (ChannelPkState.isRankForPkBar() || ChannelPkRankRules.isRankForPkBar()) 1 else 0
    }

}
