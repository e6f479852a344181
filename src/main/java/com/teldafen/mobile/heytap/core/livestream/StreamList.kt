/*
 * Gson wrapper that holds the flv stream entries of a response's data field.
 */
package com.teldafen.mobile.heytap.core.livestream

import com.google.gson.annotations.SerializedName

data class StreamList(
        @SerializedName("flv") val flv: List<StreamInfo2>
) {
    override fun toString(): String = "Data(flv=$flv)"
}
