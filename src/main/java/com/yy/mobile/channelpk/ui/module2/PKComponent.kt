package com.yy.mobile.channelpk.ui.module2

import android.view.ViewGroup

/**
 * One PK UI piece. Its owner forwards the PK lifecycle, state, mode and countdown ticks to it.
 */
interface PKComponent {
    fun bindView(container: ViewGroup)

    fun onPkStart()

    fun onPkGoing()

    fun onPkEnd()

    fun onPkStateChanged(state: Int)

    fun onPkModeChanged(mode: Int)

    /**
     * 倒计时回调
     *
     * @param stage 阶段 一阶段 / 二阶段
     * @param left 倒计时剩余时间
     */
    fun onCountdownTick(stage: Int, left: Long)

    fun clear()

    fun isVisible(): Boolean

    fun hide()

    fun show()

}
