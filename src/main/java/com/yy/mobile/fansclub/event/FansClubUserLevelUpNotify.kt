/*
 * Immutable data class holding a uid, level, message and string extras.
 */
package com.yy.mobile.fansclub.event

data class FansClubUserLevelUpNotify(
    val uid: Long,
    val level: Int,
    val msg: String,
    val extend: Map<String, String>
)
