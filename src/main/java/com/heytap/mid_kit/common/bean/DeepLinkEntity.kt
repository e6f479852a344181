/*
 * Parses a JSON string holding url and backup keys into a DeepLinkEntity.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.yoli.utils.JsonUtils
import org.json.JSONObject

data class DeepLinkEntity(
    val url: String, //客户端内部地址
    val backup: String //落地页地址
) {
    companion object {
        private const val KEY_URL = "url"
        private const val KEY_BACKUP = "backup"


        //  JSONObject 解析 deeplink
        fun parseFrom(data: String): DeepLinkEntity? {
            try {
                return JSONObject(data).let {
                    val url = JsonUtils.getString(it, KEY_URL)
                    val backup = JsonUtils.getString(it, KEY_BACKUP)
                    DeepLinkEntity(url, backup)
                }
            } catch (e: Exception) {

            }
            // Any exception while parsing, such as malformed JSON, is swallowed, and the method
            // returns null instead of an entity.
            return null

        }
    }
}
