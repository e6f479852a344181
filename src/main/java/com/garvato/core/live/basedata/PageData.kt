/*
 * Holds one page of a server response, with paging and listing fields plus a generic data payload,
 * each mapped to its JSON key through SerializedName.
 */
package com.garvato.core.live.basedata

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON stay at 0, the empty string or null.
 */
data class PageData<DATA>(
        @SerializedName("limitNum")
        val limitNum: Int = 0,
        @SerializedName("head")
        val head: Int = 0,
        @SerializedName("biz")
        val biz: String = "",
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("pageable")
        val pageable: Int = 0,
        @SerializedName("sort")
        val sort: Int = 0,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("subbiz")
        val subBiz: String = "",
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("isLastPage")
        val isLastPage: Int = 0,
        @SerializedName("data")
        val data: DATA? = null
)
