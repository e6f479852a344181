/*
 * Immutable record of one parsed command: code, version and any remaining arguments.
 */
package com.heytap.httpdns.command

data class CommandInfo(
    val cmd: Int,
    val version: Long,
    val args: List<String>? = null
)
