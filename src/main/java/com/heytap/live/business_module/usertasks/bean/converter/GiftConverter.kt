/*
 * Lets Room store a list of Gift as one JSON array string and read it back. Each gift becomes an
 * object with id, name, count and imageUrl keys. Both directions log any exception and fall back
 * to an empty value instead of throwing.
 */
package com.heytap.live.business_module.usertasks.bean.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.business_module.usertasks.bean.Gift

import org.json.JSONArray
import org.json.JSONObject

/**
 * @ClassName: GiftConverter
 * @Description: 礼物类型转换器
 */
class GiftConverter {

    private val TAG = GiftConverter::class.java.getSimpleName()

    @TypeConverter
    fun toJson(gift: List<Gift>): String? {
        // An empty list is stored as an empty string, which fromJson turns back into an empty
        // list, so the pair round-trips.
        if (gift.isEmpty()) {
            return ""
        }
        try {
            val jsonArray = JSONArray()
            for (g in gift) {
                val jsonObject = JSONObject()
                jsonObject.put("id", g.id)
                jsonObject.put("name", g.name)
                jsonObject.put("count", g.count)
                jsonObject.put("imageUrl", g.imageUrl)
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        } catch (e: Exception) {
            LogFacade.error(TAG, e.message)
        }
        return ""
    }

    @TypeConverter
    fun fromJson(str: String?): List<Gift> {
        if (TextUtils.isEmpty(str)) {
            return ArrayList()
        }
        try {
            val giftArray = ArrayList<Gift>()
            val resultJson = JSONArray(str)
            for (i in 0 until resultJson.length()) {
                // A missing key or a non-object element throws here, and the catch then drops the
                // whole list, not just that gift.
                val jsObject = resultJson.get(i) as JSONObject
                val giftObj = Gift()
                giftObj.id = jsObject.getString("id")
                giftObj.name = jsObject.getString("name")
                giftObj.count = jsObject.getInt("count")
                giftObj.imageUrl = jsObject.getString("imageUrl")
                giftArray.add(giftObj)
            }
            return giftArray
        } catch (e: Exception) {
            LogFacade.error(TAG, e.message)
        }
        return ArrayList()
    }
}
