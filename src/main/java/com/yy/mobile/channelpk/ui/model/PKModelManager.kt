/*
 * Sends one onModelChange call to the mvp, rank and revenge states, and each state posts its own
 * event only when its value changes.
 */
package com.yy.mobile.channelpk.ui.model

class PKModelManager {

    private val mvpState = MvpModeState()
    private val rankState = RankModeState()
    private val revengeState = RevengeModeState()

    fun onModelChange() {
        mvpState.onModelChange()
        rankState.onModelChange()
        revengeState.onModelChange()
    }

    companion object {
        const val TAG = "[channelpk_main] PKModelManager "
    }

}
