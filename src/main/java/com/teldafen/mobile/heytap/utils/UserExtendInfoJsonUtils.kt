/*
 * Builds a small JSON object with a user's nickname, gender and avatar from ProfileCore's cached
 * profile, escaping string values by hand; anything that is not an OPEntUserInfo yields an empty
 * string.
 */
package com.teldafen.mobile.heytap.utils

import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.garvato.core.CoreManager
import com.garvato.core.profile.EntUserInfo
import com.garvato.core.profile.ProfileCore

object UserExtendInfoJsonUtils {

    fun genUserExtendInfoJson(uid: Long): String {
        return CoreManager.getCore(ProfileCore::class.java).getCachedProfileInfo(uid).let { genUserExtendInfoJson(it) }
    }

    /**
     * Gender 1 maps to 男 and every other value to 女, e.g. gender 0 gives "anchorSex":"女".
     */
    fun genUserExtendInfoJson(userInfo: EntUserInfo?): String {
        return (userInfo as? OPEntUserInfo)?.let { info ->
            "{\"anchorName\":\"${escapeJson(info.nickName)}\"," +
                    "\"anchorSex\":\"${if (info.gender == 1) "男" else "女"}\"," +
                    "\"anchorAvatar\":\"${escapeJson(info.logo)}\"}"
        } ?: ""
    }

    private fun escapeJson(value: String?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            when {
                c == '"' || c == '\\' -> sb.append('\\').append(c)
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '\t' -> sb.append("\\t")
                c < ' ' -> sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
