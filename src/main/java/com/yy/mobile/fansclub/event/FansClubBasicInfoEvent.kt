/*
 * Groups uid, result, message, member, club name, level, status and an extension map into one
 * immutable value.
 */
package com.yy.mobile.fansclub.event

data class FansClubBasicInfoEvent(
    val uid: Long,
    val result: Int,
    val retmsg: String,
    val member: Int,
    val clubName: String,
    val level: Int,
    val status: Int,
    val extend: Map<String, String>
)
