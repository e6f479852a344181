/*
 * Holds a result flag, an error text and a subscription flag, and turns itself into JSON through
 * the shared helper; Gson annotations set the key names.
 */
package com.teldafen.mobile.heytap.js

import com.google.gson.annotations.SerializedName

data class PersonalCardCallback(@SerializedName("result") val result: Boolean,
                                @SerializedName("error") val error: String,
                                @SerializedName("subscribe") val subscribed: Boolean): JsonSerializable {

    override fun toJson(): String {
        return JsonSerializable.JsonSerializableHelper.quote(this)
    }
}
