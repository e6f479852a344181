/*
 * One stream entry as parsed by Gson: a numeric type, a description and a URL. Its toString labels
 * it StreamInfo in logs.
 */
package com.teldafen.mobile.heytap.core.livestream

import com.google.gson.annotations.SerializedName

data class StreamInfo2(
        @SerializedName("videoType") val videoType: Int,
        @SerializedName("videoDesc") val videoDesc: String,
        @SerializedName("videoUrl") val videoUrl: String
) {
    override fun toString(): String =
            "StreamInfo(videoType=$videoType, videoDesc=$videoDesc, videoUrl=$videoUrl)"
}
