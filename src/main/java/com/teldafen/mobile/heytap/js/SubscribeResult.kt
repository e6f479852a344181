/*
 * Gson data holder for a subscribe reply, with a success flag, error text and follow state under
 * the JSON keys result, error and subscribe.
 */
package com.teldafen.mobile.heytap.js

import com.google.gson.annotations.SerializedName

data class SubscribeResult(
    @SerializedName("result") val result: Boolean,
    @SerializedName("error") val error: String,
    @SerializedName("subscribe") val subscribe: Boolean
) : JsonSerializable {
    override fun toString(): String =
        "PersonalCardCallback(result=$result, error=$error, subscribe=$subscribe)"
}
