/*
 * Holds one notice-list reply that Gson fills from JSON, with each property read from the key
 * named in its annotation and the notice entries read into data.
 */
package com.yy.mobile.ui.publicchat.model.notice

import com.google.gson.annotations.SerializedName

/**
 * The fields isLastPage, code and status are plain Ints, so callers must compare their numbers
 * themselves, and no Boolean is derived here.
 */
class NoticeListResponse(@SerializedName("biz")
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
                         val type: Int) {
}
