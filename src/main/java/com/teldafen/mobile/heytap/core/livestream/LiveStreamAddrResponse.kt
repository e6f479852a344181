/*
 * Gson model of the address response: status code, message, the stream list under data and
 * optional extendInfo; requestAddr re-serializes data for the action.
 */
package com.teldafen.mobile.heytap.core.livestream

import com.google.gson.annotations.SerializedName

data class LiveStreamAddrResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("data") val data: StreamList,
        @SerializedName("extendInfo") val extendInfo: String?
) {
    override fun toString(): String =
            "LiveStreamAddr(code=$code, message=$message, data=$data, extendInfo=$extendInfo)"
}
