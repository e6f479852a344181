/*
 * Defines the result and error pair returned to JavaScript callbacks, serialized to a JSON string
 * through the JsonSerializable quote helper.
 */
package com.teldafen.mobile.heytap.js

import com.google.gson.annotations.SerializedName

/**
 * 带有 result 字段的通用回调结果
 */
data class JsCallbackResult(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("error")
    val error: String
) : JsonSerializable {
    override fun toJson(): String {
        return JsonSerializable.JsonSerializableHelper.quote(this)
    }
}
