package com.yy.mobile.liveapi.necklace

/**
 * 提示信息的逻辑层
 */
interface Tip {
    /**
     * 显示以后需要手动dismiss
     */
    fun show(): Tip

    /**
     * 显示一段时间后消失
     */
    fun show(delay: Long): Tip

    /**
     * 消失
     */
    fun dismiss()

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean
}
