/*
 * Immutable data class; generated equality and copy cover all seven fields, medal maps included.
 */
package com.yy.mobile.fansclub.event

data class FansClubUserMedalsEvent(
    val result: Int,
    val retmsg: String,
    val end: Int,
    val help: String,
    val medals: List<Map<String, String>>,
    val tips: List<String>,
    val extend: Map<String, String>
)
