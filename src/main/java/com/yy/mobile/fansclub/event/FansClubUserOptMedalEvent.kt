package com.yy.mobile.fansclub.event

/**
 *
 * @property result Int
 * @property retmsg String
 * @property opt Int
 * @property extend Map<String, String>
 */
data class FansClubUserOptMedalEvent(
    val result: Int,
    val retmsg: String,
    val opt: Int,
    val extend: Map<String, String>
) {
}
