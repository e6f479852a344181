package com.teldafen.mobile.heytap.utils

import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.garvato.core.profile.EntUserInfo
import org.json.JSONObject

object AnchorInfoJsonBuilder {
    /**
     * @param anchorUserInfo the anchor's user info
     * @return the anchor as a JSON string, or an empty string if it is not an OppoEntUserInfo
     */
    fun buildAnchorJson(anchorUserInfo: EntUserInfo?): String {
        val opEntUserInfo = anchorUserInfo as? OppoEntUserInfo
        if (opEntUserInfo != null) {
            // JSONObject.quote adds the surrounding quotes and escapes the text; gender 1 maps to
            // 男, any other value to 女.
            return "{\"anchorName\":" + JSONObject.quote(opEntUserInfo.nickName) + "," +
                    "\"anchorSex\":\"" + (if (opEntUserInfo.gender == 1) "男" else "女") + "\"," +
                    "\"anchorAvatar\":" + JSONObject.quote(opEntUserInfo.logo) + "}"
        }
        return ""
    }
}
