/*
 * Returns a user's avatar link after applying the priority order below, then hands it with
 * iconIndex to FaceHelperFactory.
 */
package com.yy.mobile.ui.home

import com.garvato.core.user.UserInfo

/**
 * 获取 avatar 图片链接， 按照规定优先返回
 */
val UserInfo.avatar: String?
    get() {
        fun nonEmptyUrl(url: String?): String? = if (url.isNullOrEmpty()) null else url

        val url = nonEmptyUrl(iconUrl_640_640)
            ?: nonEmptyUrl(iconUrl_144_144)
            ?: nonEmptyUrl(iconUrl_100_100)
        // Empty strings count as null, so all four empty passes null here.
        return FaceHelperFactory.getFriendHeadUrl(url ?: nonEmptyUrl(iconUrl), iconIndex)
    }
