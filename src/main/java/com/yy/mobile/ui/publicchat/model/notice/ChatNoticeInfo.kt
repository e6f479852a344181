/*
 * Holds one notice entry parsed by Gson, with its JSON keys fixed by the SerializedName
 * annotations.
 */
package com.yy.mobile.ui.publicchat.model.notice

import com.google.gson.annotations.SerializedName

data class ChatNoticeInfo(@SerializedName("id")
                          val id: Int,
                          @SerializedName("showTarget")
                          val showTarget: Int,
                          @SerializedName("title")
                          val title: String)
