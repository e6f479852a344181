package com.teldafen.mobile.heytap.api

/**
 * enableWindow switches the feature on or off; the other methods report window events.
 */
interface OP2YYFloatingWindowAction {

    /**
     * 是否开启开始悬浮窗
     * @param enable Boolean
     */
    fun enableWindow(enable: Boolean)

    /**
     * 悬浮窗打开
     */
    fun onWindowOpen()

    /**
     * 悬浮窗关闭
     */
    fun onWindowClose()

    /**
     * 异常回调
     */
    fun onWindowOpenError()

    /**
     * 从悬浮窗进入房间
     */
    fun onJoinChannelFromWindow()
}
