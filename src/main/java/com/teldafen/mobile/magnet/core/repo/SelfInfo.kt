/*
 * Immutable user and session values, each defaulting to 0 or an empty string.
 */
package com.teldafen.mobile.magnet.core.repo

data class SelfInfo(
    val uid: Long = 0,
    val nickName: String = "",
    val signature: String = "",
    val cookie: String = "",
    val ticket: String = "",
    val ip: String = "",
    val port: String = "",
    val passport: String = "",
    val password: String = ""
){
    /**
     * Prints only uid, nickName, signature and passport; cookie, ticket, ip, port and password
     * never appear.
     */
    override fun toString(): String {
        return "SelfInfo(uid = $uid, nickName = $nickName, sign = $signature, passport = $passport)"
    }
}
