/*
 * Process-wide mutable settings; any caller may overwrite them at runtime.
 */
package com.heytap.abt.api

/**
 *  对外提供的配置
 */
object ApiConfig {
    /**
     * 调试模式
     */
    var DEBUG: Boolean = false

    /**
     * 当前sdk所属系统标识
     */
    var SYSTEM_ID = "video"

    var retryCount = 0
}
