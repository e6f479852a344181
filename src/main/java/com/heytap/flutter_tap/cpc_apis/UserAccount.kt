/*
 * Holds a user account's id, nickname, avatar and token, and exposes them as a map with snake-case
 * keys.
 */
package com.heytap.flutter_tap.cpc_apis

class UserAccount(
    val uid: String,
    val nickName: String,
    val avatar: String,
    val token: String
) : JsonConvertible {
    override fun toJsonMap(): Map<Any, Any> {
        return mapOf(
            "uid" to uid,
            "nick_name" to nickName,
            "avatar" to avatar,
            "token" to token
        )
    }
}
