package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.channelpk.coremodule.ChannelPkModuleConfig
import com.yy.mobile.channelpk.coremodule.PKCoreRules

class RankMode {

    private val currentStateDelegate = RankModeProperty(-1)
    private var mCurrentState by currentStateDelegate

    fun update() {
        // Either the module config or the core rules can switch rank mode on. Both must be off for
        // 0.
        mCurrentState = if (ChannelPkModuleConfig.isRankMode() || PKCoreRules.isRankMode()) 1 else 0
    }

}
