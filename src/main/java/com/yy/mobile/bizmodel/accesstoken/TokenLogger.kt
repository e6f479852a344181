package com.yy.mobile.bizmodel.accesstoken

/**
 * 日志输出器
 */
internal interface TokenLogger {

    /**
     * 仅在调试包下输出
     */
    fun secret(str: String)

    /**
     * information
     */
    fun info(str: String)

    /**
     * error
     */
    fun error(str: String)
}
