package com.yy.live.basic

/**
 * @Description: 屏幕方向监听
 */
interface OrientationListener {
    /**
     * 屏幕方向切换
     */
    fun onOrientationChanges(isLandscape: Boolean)
}
