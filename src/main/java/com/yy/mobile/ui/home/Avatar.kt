/*
 * Picks the first non-blank icon URL, from 640 down to iconUrl. It passes that URL, or null, with
 * iconIndex to FaceHelperFactory.getFriendHeadUrl.
 */
package com.yy.mobile.ui.home

import com.garvato.core.user.UserInfo

/**
 * 返回指定用户的头像
 */
fun UserInfo.avatar(): String? {

    // convert blank to null
    fun String?.nonBlank() = if (this.isNullOrBlank()) null else this

    return (iconUrl_640_640.nonBlank()
            ?: iconUrl_144_144.nonBlank()
            ?: iconUrl_100_100.nonBlank()
            ?: iconUrl.nonBlank())
            .run {
                FaceHelperFactory.getFriendHeadUrl(this, iconIndex)
            }
}
