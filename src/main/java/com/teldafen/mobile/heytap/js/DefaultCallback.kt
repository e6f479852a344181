/*
 * Data class that is serialized and returned to JavaScript as a callback result.
 */
package com.teldafen.mobile.heytap.js

import com.google.gson.annotations.SerializedName

data class DefaultCallback(@SerializedName("result") val result: Boolean, @SerializedName("error") val error: String
) : JsonSerializable
