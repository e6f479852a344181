package com.teldafen.mobile.magnet.core.b

/**
 * 日志输出接口
 */
interface Logger2 {
    /**
     * 调试日志
     */
    fun debug(tag: String, msg: String)

    /**
     * 信息日志
     */
    fun info(tag: String, msg: String)

    /**
     * 错误日志
     */
    fun error(tag: String, msg: String)
}
