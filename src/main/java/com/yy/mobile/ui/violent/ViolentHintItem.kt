/*
 * Gson model of one entry in the hints list, pairing sid with ssid.
 */
package com.yy.mobile.ui.violent

import com.google.gson.annotations.SerializedName

class ViolentHintItem(
    @SerializedName("sid")
    var sid: Long,

    @SerializedName("ssid")
    var ssid: Long
)
