/*
 * Immutable data class whose generated equals, hashCode and copy cover all ten fields.
 */
package com.yy.mobile.fansclub.event

data class FansClubUserOpenEvent(
    val result: Int,
    val retMsg: String,
    val status: Int,
    val expire: Long,
    val medal: String,
    val level: Int,
    val clubName: String,
    val url: String,
    val opt: Int,
    val extend: Map<String, String>
) {
}
