/*
 * Gson target for the hints response. Because every parameter has a default, fields missing from
 * the JSON keep those defaults, and "data" fills violentList.
 */
package com.yy.mobile.ui.violent

import com.google.gson.annotations.SerializedName

class ViolentHintsResult(
    @SerializedName("code")
    var code: Int = -1,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("data")
    var violentList: List<ViolentHintItem>? = null
)
