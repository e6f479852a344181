/*
 * Converts third-party account data to and from a JSON string. fromJson and toJson map each field
 * to the same key, so output from toJson reads back through fromJson.
 */
package com.teldafen.mobile.magnet.core.repo

import org.json.JSONObject

data class ThirdPartyInfo(
    val yyUid: String, //磁场uid
    val openId: String?,
    val nickName: String?, //昵称
    val avatar: String?, //头像地址
    val accessToken: String?, //访问令牌
    var accessExpires: String?, //授权过期时间
    var refreshToken: String? //刷新令牌
) {
    companion object {
        /**
         * Returns null for null input or unparseable JSON. Missing keys come back as empty strings
         * through optString, so on success no field is null.
         */
        fun fromJson(jsonStr: String?): ThirdPartyInfo? {
            if (jsonStr == null) return null
            return try {
                val json = JSONObject(jsonStr)
                val yyUid = json.optString("MAGNET_UID")
                val openId = json.optString("magnet_a")
                val accessToken = json.optString("magnet_c")
                val accessExpires = json.optString("magnet_d")
                val refreshToken = json.optString("magnet_e")
                val nickName = json.optString("magnet_b")
                val avatar = json.optString("magnet_f")
                ThirdPartyInfo(
                    yyUid,
                    openId,
                    nickName,
                    avatar,
                    accessToken,
                    accessExpires,
                    refreshToken
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Null input gives an empty string. A null field leaves its key out, because
         * JSONObject.put with null removes the mapping; for example, a null refreshToken reads
         * back as "".
         */
        fun toJson(info: ThirdPartyInfo?): String {
            if (info == null) return ""
            val json = JSONObject()
            json.put("MAGNET_UID", info.yyUid)
            json.put("magnet_a", info.openId)
            json.put("magnet_c", info.accessToken)
            json.put("magnet_d", info.accessExpires)
            json.put("magnet_e", info.refreshToken)
            json.put("magnet_b", info.nickName)
            json.put("magnet_f", info.avatar)
            return json.toString()
        }
    }
}
