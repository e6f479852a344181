/*
 * Immutable holder for one fan's profile data, with equality from the data class.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans

data class FansUserInfo(
    val uid: Long,
    val nick: String,
    val avatar: String,
    val fansNum: Int,
    val anchorV: Int,
    val isAnchor: Boolean
)
