/*
 * On update(), sets a revenge flag to 1 if ChannelPkRankRules reports the current or next match as
 * revenge, else 0.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules

class RevengeMode {

    private val currentStateDelegate = RevengeModeProperty(-1)
    private var mCurrentState by currentStateDelegate

    fun update() {
        mCurrentState = if (ChannelPkRankRules.isRevenge() || ChannelPkRankRules.isNextMatchRevenge()) 1 else 0
    }

}
