/*
 * Gson model for one channel entry holding the JSON fields sid and ssid.
 */
package com.yy.mobile.ui.violenthints

import com.google.gson.annotations.SerializedName

class ViolentChannel(@SerializedName("sid") var sid: Long,
                     @SerializedName("ssid") var ssid: Long)
