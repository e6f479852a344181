/*
 * Holds the metadata of one push message and round-trips it through a flat JSON object whose rule
 * and content keys come from the shared push constants.
 */
package com.heytap.mid_kit.common.bean

import com.heytap.yoli.utils.JsonUtils
import org.json.JSONObject
import org.json.JSONStringer

data class PushMetaData(val requestCode: Int, val globalId: String, val rule: String, val content: String, val type: Int) {

    /**
     * Writes the five fields in constructor order; parseFromJson reads the same keys back, so
     * renaming a key here needs the same change there.
     */
    fun toJsonString(): String {
        return JSONStringer().run {
            `object`()
            key("requestCode").value(requestCode)
            key("globalId").value(globalId)
            key(RULE).value(rule)
            key(CONTENT).value(content)
            key("type").value(type)
            endObject()
            toString()
        }
    }

    companion object {
        fun parseFromJson(data: String): PushMetaData {
            val jsonObject = JSONObject(data)
            return PushMetaData(
                JsonUtils.getInt(jsonObject, "requestCode"),
                JsonUtils.getString(jsonObject, "globalId"),
                JsonUtils.getString(jsonObject, RULE),
                JsonUtils.getString(jsonObject, CONTENT),
                JsonUtils.getInt(jsonObject, "type")
            )
        }
    }

}
