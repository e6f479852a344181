/*
 * Parses a JSON array string into DynamicEntryInfo objects, reading url, title, description,
 * iconUrl and id from each element of the array.
 */
package com.heytap.mid_kit.common.operator

import android.text.TextUtils

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.utils.JsonUtils

import org.json.JSONArray
import org.json.JSONException

class DynamicEntryOperator {

    companion object {
        const val SETTING_ID_KEY = "setting_id"

        fun parseFrom(json: String?): List<DynamicEntryInfo>? {
            // Null or empty input gives null, while a valid empty array such as [] gives an empty
            // list.
            if (TextUtils.isEmpty(json)) {
                return null
            }
            return try {
                val jsonArray = JSONArray(json)
                val dynamicEntryInfoList = ArrayList<DynamicEntryInfo>()
                (0 until jsonArray.length()).forEach { i ->
                    val jsonObject = JsonUtils.getJSONObject(jsonArray, i)
                    // Elements for which JsonUtils.getJSONObject yields null are skipped, so the
                    // result can be shorter than the array; this lambda's json shadows the method
                    // parameter.
                    jsonObject?.let { json ->
                        val url = JsonUtils.getString(json, "url")
                        val title = JsonUtils.getString(json, "title")
                        val desc = JsonUtils.getString(json, "description")
                        val iconUrl = JsonUtils.getString(json, "iconUrl")
                        val id = JsonUtils.getString(json, "id")
                        val entryInfo = DynamicEntryInfo(
                            url,
                            title,
                            desc,
                            iconUrl,
                            id
                        )
                        dynamicEntryInfoList.add(entryInfo)
                    }
                }
                dynamicEntryInfoList
            } catch (e: JSONException) {
                null
            }
        }
    }

}
