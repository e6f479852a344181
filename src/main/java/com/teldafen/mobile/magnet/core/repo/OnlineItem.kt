/*
 * Plain immutable value holding one online entry's ids, uptime, address and client fields.
 */
package com.teldafen.mobile.magnet.core.repo

data class OnlineItem(
    val yyuid: String,
    val serverid: String,
    val uptime: Int,
    val ip: Int,
    val deviceInfo: String,
    val clientapp: String,
    val clientver: String
)
