/*
 * Gson model of the channel-list reply: a status code, the hint message, and the channel entries
 * under data.
 */
package com.yy.mobile.ui.violenthints

import com.google.gson.annotations.SerializedName

class ViolentHintsResponse(@SerializedName("code") var code: Int = -1,
                           @SerializedName("message") var message: String = "",
                           @SerializedName("data") var violentChannels: List<ViolentChannel>? = null)
