/*
 * An immutable value holding a log file's name, module and timestamp in milliseconds.
 */
package com.heytap.yoli.log.info

data class XLogInfo(
    val name: String,
    val module: String,
    val timeMillis: Long
)
