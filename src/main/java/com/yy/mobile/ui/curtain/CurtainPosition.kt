package com.yy.mobile.ui.curtain

/**
 * Each value is the lower bound of a 30-wide band, e.g. MIDDLE = 30 covers 30-60.
 */
object CurtainPosition {
    /**
     * 从上到下播放：
     * 0-30 最底部
     * 30-60 中间
     * 60-90 顶部
     * 90 容器全部容纳，覆盖底层ViewTree
     */
    const val BOTTOM = 0
    const val MIDDLE = 30
    const val TOP = 60
    const val FULL = 90
}
