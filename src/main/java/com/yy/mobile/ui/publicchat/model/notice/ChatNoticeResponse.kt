/*
 * Models a notice list response parsed by Gson. The data field holds the ChatNoticeInfo entries,
 * and the other fields carry paging and status values, each read from its annotated JSON key.
 */
package com.yy.mobile.ui.publicchat.model.notice

import com.google.gson.annotations.SerializedName

class ChatNoticeResponse(
    @SerializedName("biz")
    val biz: String,

    @SerializedName("code")
    val code: Int,

    @SerializedName("data")
    val data: List<ChatNoticeInfo>,

    @SerializedName("id")
    val id: Int,

    @SerializedName("isLastPage")
    val isLastPage: Int,

    @SerializedName("limitNum")
    val limitNum: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("sort")
    val sort: Int,

    @SerializedName("status")
    val status: Int,

    @SerializedName("subbiz")
    val subbiz: String,

    @SerializedName("type")
    val type: Int
)
