/*
 * Holds one xlog file's name, its module and its timestamp in milliseconds.
 */
package com.heytap.yoli.log.bean

data class XLogInfo(
    val name: String,
    /**
     * xlog所属模块（如main进程、media进程）
     */
    val module: String,
    /**
     * xlog产生日期
     */
    val timeMillis: Long
)
